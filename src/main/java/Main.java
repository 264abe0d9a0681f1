import java.applet.Applet;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import wildtangent.webdriver.WT;

/**
 * The applet the page loads. init reads the <PARAM>s and makes the engine, and the thread that
 * start begins makes the Scene, loads it and animates it one frame at a time until stop.
 */
public class Main extends Applet implements Runnable {
  static final int FRAMETIME=40; // milliseconds a frame

  WT wt;
  int wtWidth,wtHeight;
  boolean ERRORS=false,Frequency_Graph=false;
  String ErrorMessage="";

  Scene theScene;
  Thread theThread;
  volatile boolean running;

  //-------------------------------------------------------------------------------
  public void init() {
    String param=getParameter("Frequency_Graph");
    if("true".equals(param))
      Frequency_Graph=true;
    else if(param!=null && !param.equals("false")){
      ERRORS=true;
      ErrorMessage="<PARAM> Frequency_Graph is \""+param+"\": it takes true or false.";
      System.out.println(ErrorMessage);
    }
    wt=new WT(this);
    wtWidth=wt.getWidth();
    wtHeight=wt.getHeight();
  }

  //-------------------------------------------------------------------------------
  public void start() {
    running=true;
    theThread=new Thread(this);
    theThread.start();
  }

  //-------------------------------------------------------------------------------
  public void stop() {
    running=false;
  }

  //-------------------------------------------------------------------------------
  public void run() {
    theScene=new Scene(this);
    if(ERRORS)
      return; // the error screen stays
    theScene.loadAllObjects();

    // H shows the help overlay and hides it again.
    addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_H){
          theScene.helpMenuOn=!theScene.helpMenuOn;
          theScene.helpDrop.setVisible(theScene.helpMenuOn);
        }
      }
    });

    theScene.startPlayTime=System.currentTimeMillis();
    while(running){
      long now=System.currentTimeMillis();
      theScene.interval=now-theScene.startPlayTime;
      theScene.startPlayTime=now;
      theScene.doMe();

      // Each bin of the graph rises to the frame's value; updateFrequencyPatch lowers it.
      int i=0;
      do {
        if(theScene.binArray[i]>theScene.data[i])
          theScene.data[i]=theScene.binArray[i];
        i++;
      } while(i<theScene.data.length);
      theScene.updateFrequencyPatch();

      wt.sleep(java.lang.Math.max(0,FRAMETIME-(System.currentTimeMillis()-now)));
    }
  }
}
