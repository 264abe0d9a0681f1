package wildtangent.webdriver;

/**
 * Stand-in for the engine's drop, a bitmap laid over the camera's view; it records what it is told.
 */
public class WTDrop {
  public final WTBitmap bitmap;
  public boolean visible=true;
  public int x,y,width,height;

  WTDrop(WTBitmap inBitmap) { bitmap=inBitmap; }
  public void setVisible(boolean inVisible) { visible=inVisible; }
  public void setSize(int inWidth,int inHeight) { width=inWidth; height=inHeight; }
  public void setPosition(int inX,int inY) { x=inX; y=inY; }
}
