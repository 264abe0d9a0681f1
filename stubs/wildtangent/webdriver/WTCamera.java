package wildtangent.webdriver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's camera: keeps the drops laid over its view and the view's rectangle.
 */
public class WTCamera extends WTObject {
  public final List<WTDrop> drops=new ArrayList<>();
  public int[] viewRect;

  public WTDrop addDrop(WTBitmap bitmap) { return addDrop(bitmap,false); }
  public WTDrop addDrop(WTBitmap bitmap,boolean flag) {
    WTDrop drop=new WTDrop(bitmap);
    drops.add(drop);
    return drop;
  }
  public void removeDrop(WTDrop drop) { drops.remove(drop); }
  public void setViewRect(int left,int top,int width,int height) { viewRect=new int[]{left,top,width,height}; }
}
