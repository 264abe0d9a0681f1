package wildtangent.webdriver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the engine's bitmap: an image that the fills and the text are drawn into for real;
 * the settings no drawing here uses are only recorded.
 */
public class WTBitmap {
  public final BufferedImage image;
  public Color drawColor=Color.BLACK,textColor=Color.BLACK;
  public int[] textBkColor,textProperties,colorKey;
  public String textFace="Dialog";
  public boolean textItalic,translucency,destroyed;
  public WTBitmap opacityMask;
  public int opacityMaskMode;

  WTBitmap(int width,int height) { image=new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB); }
  public boolean isLoaded() { return true; }
  public int getWidth() { return image.getWidth(); }
  public int getHeight() { return image.getHeight(); }
  public void setColor(int r,int g,int b) { fill(new Color(r,g,b),0,0,getWidth(),getHeight()); }
  public void setDrawColor(int r,int g,int b) { drawColor=new Color(r,g,b); }
  public void drawFillRect(int left,int top,int width,int height) { fill(drawColor,left,top,width,height); }
  public void setTextColor(int r,int g,int b) { textColor=new Color(r,g,b); }
  public void setTextBkColor(int r,int g,int b) { textBkColor=new int[]{r,g,b}; }
  // Only the first face of a list is used.
  public void setTextFace(String face) { textFace=face.split(",")[0].trim(); }
  // A weight of 700 or more draws bold; the rest is recorded.
  public void setTextProperties(int weight,int a,int b,int c,int d,int e) { textProperties=new int[]{weight,a,b,c,d,e}; }
  public void setTextItalic(int italic) { textItalic=italic!=0; }
  public void setColorKey(int r,int g,int b) { colorKey=new int[]{r,g,b}; }
  public void enableTextureTranslucency(boolean on) { translucency=on; }
  public void setTextureOpacityMask(WTBitmap mask,int mode) { opacityMask=mask; opacityMaskMode=mode; }
  public void destroy() { destroyed=true; }

  // Draws the text with its top left corner at (left, top).
  public void drawText(int left,int top,String text) {
    int style=(textProperties!=null && textProperties[0]>=700 ? Font.BOLD : Font.PLAIN)|(textItalic ? Font.ITALIC : Font.PLAIN);
    Graphics2D g=image.createGraphics();
    g.setFont(new Font(textFace,style,12));
    g.setColor(textColor);
    g.drawString(text,left,top+g.getFontMetrics().getAscent());
    g.dispose();
  }

  void fill(Color color,int left,int top,int width,int height) {
    Graphics2D g=image.createGraphics();
    g.setColor(color);
    g.fillRect(left,top,width,height);
    g.dispose();
  }
}
