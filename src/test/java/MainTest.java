/*
 * Runs Main through AppletHost as a page would and checks the Scene it builds and animates. One
 * applet is started once for the whole class with the graph on. It plays until the second comet
 * trail holds three segments, then it is stopped and its thread joined, so the tests read its
 * objects with no frame running. Other tests start and stop fresh applets to check the
 * Frequency_Graph parameter, or call Scene and Trail methods directly on the shared scene.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

import wildtangent.webdriver.WTVector3D;

public class MainTest {
  static Main main;
  static AppletHost host;
  static float[] playedBins;

  // Starts Main as the host does, with the graph on, lets it play a few frames and stops it.
  @BeforeClass
  public static void playSomeFrames() throws Exception {
    main=new Main();
    host=AppletHost.start(main,"Frequency_Graph=true");
    waitFor(() -> main.theScene!=null && main.theScene.cometTrail2!=null && main.theScene.cometTrail2.segmentCount>=3);
    main.stop();
    // Joining lets the last frame finish, so no field changes while the tests read it.
    main.theThread.join();
    // The bins are cloned because updateFrequencyPatchLowersBinsAndSetsRed replaces scene.data on
    // this same shared scene, and JUnit runs tests in no fixed order.
    playedBins=main.theScene.data.clone();
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls every 10 ms and fails the test once 20 seconds have passed.
    long end=System.currentTimeMillis()+20000;
    while(!condition.getAsBoolean()){
      if(System.currentTimeMillis()>end)
        fail("timed out");
      Thread.sleep(10);
    }
  }

  static Main startAndStop(String param) throws Exception {
    Main applet=new Main();
    AppletHost.start(applet,param);
    // stop comes right after start, but run checks running only at the top of each frame, so the
    // thread still builds the Scene and, unless the parameter is bad, loads it; join waits for
    // that.
    applet.stop();
    applet.theThread.join();
    return applet;
  }

  @Test
  public void loadsAndAnimatesWithTheGraph() {
    Scene scene=main.theScene;
    assertEquals("Atomic",host.status);
    assertFalse(scene.theCamera.drops.contains(scene.loadingDrop));
    assertTrue(scene.meterGroup.visible);
    assertTrue(scene.nucleusOuter.scaleX>=1.2f && scene.nucleusOuter.scaleX<=2.1f);
    for(int i=1;i<=30;i++)
      assertEquals(0.25f+scene.binArray[i]*1.75f/255.0f,scene.SpikeArray[i].Model.scaleY,1e-4f);
    // Raised to at least the last frame's value less 15, and lowered under the highest value, 95.
    for(int i=0;i<15;i++)
      assertTrue(playedBins[i]>=scene.binArray[i]-15 && playedBins[i]<=80);
    assertTrue(scene.cometTrail1.segmentCount>=3);
  }

  @Test
  public void frequencyGraphParam() throws Exception {
    Main hidden=startAndStop("Frequency_Graph=false");
    assertFalse(hidden.ERRORS);
    assertFalse(hidden.theScene.meterGroup.visible);

    // A bad value sets ERRORS, so run returns right after making the Scene: the loading drop stays
    // on the camera and nothing is loaded.
    Main bad=startAndStop("Frequency_Graph=yes");
    assertTrue(bad.ERRORS);
    assertTrue(bad.ErrorMessage.contains("Frequency_Graph"));
    assertTrue(bad.theScene.theCamera.drops.contains(bad.theScene.loadingDrop));
    assertNull(bad.theScene.AsteroidArray);
  }

  @Test
  public void helpKeyTogglesTheOverlay() {
    // Main's listener looks only at the key code. The first press shows the overlay and the second
    // hides it, so the overlay must be hidden at the start.
    KeyEvent h=new KeyEvent(main,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_H,'h');
    main.dispatchEvent(h);
    assertTrue(main.theScene.helpDrop.visible);
    main.dispatchEvent(h);
    assertFalse(main.theScene.helpDrop.visible);
  }

  @Test
  public void updateFrequencyPatchLowersBinsAndSetsRed() {
    Scene scene=main.theScene;
    scene.data=new float[]{100,34,35,0,0,0,0,0,0,0,0,0,0,0,60};
    scene.updateFrequencyPatch();
    // 100, 35 and 60 each drop by 15, while 34 is expected to end at 0.
    assertArrayEquals(new float[]{85,0,20,0,0,0,0,0,0,0,0,0,0,0,45},scene.data,0.0f);
    // Red is the integer (85+0)/2 = 42, plus the last bin, 45, which gives 87.
    assertEquals((85+0)/2+45,scene.patcho.color[0]);
  }

  @Test
  public void convertCommaStringToFloatArray() {
    float[] target={-1,-1,-1,-1};
    // The empty field between the commas is skipped, so 2 lands in slot 1, and slots past the last
    // number keep -1.
    main.theScene.convertCommaStringToFloatArray("1.5,,2",target);
    assertArrayEquals(new float[]{1.5f,2,-1,-1},target,0.0f);
    try {
      main.theScene.convertCommaStringToFloatArray("1,x",target);
      fail("no number");
    } catch(NumberFormatException expected) {
    }
  }

  @Test
  public void trailKeepsTheNewestSegments() {
    Trail trail=main.theScene.cometTrail1;
    int n=Trail.MAXSEGMENTS;
    // Twelve segments for ten slots: k = 0 and 1 are dropped, and slot 0 holds k = 11.
    for(int k=0;k<n+2;k++)
      trail.addSegment(k,2*k,-k,0.0f,0.0f,0.1f,0.0f,0.1f,0.0f);
    for(int j=0;j<n;j++){
      // Slot j holds the segment with k = n+1-j; for example, slot 9 holds k = 2.
      int k=n+1-j;
      // The absolute position adds the parents' positions, so this exact match needs the segment's
      // parents to sit at the origin.
      WTVector3D p=trail.SegmentArray[j].getAbsolutePosition();
      assertArrayEquals(new float[]{k,2*k,-k},new float[]{p.getX(),p.getY(),p.getZ()},0.0f);
      assertTrue(trail.SegmentArray[j].visible);
      // scaleY is the length of b, (0, 0.1, 0), which is 0.1.
      assertEquals(0.1f,trail.ModelArray[j].scaleY,1e-6f);
    }
  }
}
