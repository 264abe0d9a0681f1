package wildtangent.webdriver;

import java.applet.Applet;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Stand-in for the engine that renders a stage inside the applet. It renders nothing: it makes the
 * objects, which record what they are told, and reads the art from the applet's document base.
 */
public class WT {
  final Applet applet;

  public WT(Applet inApplet) { applet=inApplet; }
  public int getWidth() { return applet.getWidth(); }
  public int getHeight() { return applet.getHeight(); }
  public WTStage createStage() { return new WTStage(); }
  public WTGroup createGroup() { return new WTGroup(); }
  public WTContainer createContainer() { return new WTContainer(); }
  public WTLight createLight(int type) { return new WTLight(type); }
  public WTBitmap createBlankBitmap(int width,int height) { return new WTBitmap(width,height); }
  public void outDebugString(String text) { System.out.println(text); }

  public WTModel createModel(String path) {
    read(path);
    return new WTModel(path);
  }

  public WTModel createPatch(int cols,int rows,float f1,float f2,float f3,float f4) {
    return new WTModel(cols,rows,new float[]{f1,f2,f3,f4});
  }

  public WTBitmap createBitmap(String path) {
    try {
      BufferedImage source=ImageIO.read(new ByteArrayInputStream(read(path)));
      if(source==null)
        throw new IllegalArgumentException("Not an image: "+path);
      WTBitmap bitmap=new WTBitmap(source.getWidth(),source.getHeight());
      Graphics2D g=bitmap.image.createGraphics();
      g.drawImage(source,0,0,null);
      g.dispose();
      return bitmap;
    } catch(IOException e) {
      throw new UncheckedIOException("Cannot read "+path,e);
    }
  }

  public void sleep(long milliseconds) {
    try {
      Thread.sleep(milliseconds);
    } catch(InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  byte[] read(String path) {
    try(InputStream in=new URL(applet.getDocumentBase(),path).openStream()) {
      return in.readAllBytes();
    } catch(IOException e) {
      throw new UncheckedIOException("Cannot read "+path,e);
    }
  }
}
