import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stands in for the browser and the page that load the applet, since no JDK here runs applets:
 * a window of the tag's size, the tag's <PARAM>s from the command line (name=value), the folder
 * web/ as the document base, and status lines printed to standard output.
 */
public class AppletHost implements AppletStub, AppletContext {
  static final int WIDTH=640,HEIGHT=480;

  final Map<String,String> params=new HashMap<>();
  final URL documentBase;
  volatile String status="";

  AppletHost(String[] args) throws MalformedURLException {
    for(String arg:args)
      params.put(arg.substring(0,arg.indexOf('=')),arg.substring(arg.indexOf('=')+1));
    documentBase=new File("web").getAbsoluteFile().toURI().toURL();
  }

  public static void main(String[] args) throws MalformedURLException {
    start(new Main(),args);
  }

  // Sizes the applet in a window, then calls init and start; closing the window calls stop.
  static AppletHost start(Applet applet,String... args) throws MalformedURLException {
    AppletHost host=new AppletHost(args);
    Frame frame=new Frame("Atomic");
    applet.setStub(host);
    applet.setPreferredSize(new Dimension(WIDTH,HEIGHT));
    frame.add(applet);
    frame.pack();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        frame.dispose();
      }
    });
    applet.init();
    frame.setVisible(true);
    applet.start();
    return host;
  }

  public void showStatus(String text) {
    status=text;
    System.out.println("status: "+text);
  }

  public String getParameter(String name) { return params.get(name); }
  public URL getDocumentBase() { return documentBase; }
  public URL getCodeBase() { return documentBase; }
  public AppletContext getAppletContext() { return this; }
  public boolean isActive() { return true; }
  public void appletResize(int width,int height) { }
  public AudioClip getAudioClip(URL url) { return null; }
  public Image getImage(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
  public void showDocument(URL url) { }
  public void showDocument(URL url,String target) { }
  public void setStream(String key,InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
