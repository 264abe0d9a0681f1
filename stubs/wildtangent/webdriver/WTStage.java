package wildtangent.webdriver;

/**
 * Stand-in for the engine's stage, the root of the scene graph; it renders nothing.
 */
public class WTStage {
  public int[] bgColor;

  public void setBGColor(int r,int g,int b) { bgColor=new int[]{r,g,b}; }
  public void addObject(WTObject child) { child.parent=this; }
  public WTCamera createCamera() { return new WTCamera(); }
}
