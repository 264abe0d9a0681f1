import wildtangent.webdriver.WTContainer;
import wildtangent.webdriver.WTGroup;
import wildtangent.webdriver.WTModel;

/**
 * The trail behind a comet: the newest MAXSEGMENTS segments, the newest at the comet and each older
 * one a step behind, fading as it ages.
 */
public class Trail {
  static final int MAXSEGMENTS=10;

  Main Parent;
  WTGroup trailGroup;
  WTContainer[] SegmentArray;
  WTModel[] ModelArray;
  // Newest first: x, y, z and the two vectors of each segment.
  float[][] segments=new float[MAXSEGMENTS][];
  int segmentCount=0;

  //-------------------------------------------------------------------------------
  public void init(Main inParent) {
    Parent=inParent;
    trailGroup=Parent.wt.createGroup();
    Parent.theScene.wtStage.addObject(trailGroup);
    SegmentArray=new WTContainer[MAXSEGMENTS];
    ModelArray=new WTModel[MAXSEGMENTS];

    int i=0;
    do {
      // Each segment gets its own model, since its opacity and size are its own.
      ModelArray[i]=Parent.wt.createModel("models/trail.wt");
      ModelArray[i].setOpacity(255-(i*255)/MAXSEGMENTS);
      SegmentArray[i]=Parent.wt.createContainer();
      SegmentArray[i].attach(ModelArray[i]);
      SegmentArray[i].setVisible(false);
      trailGroup.addObject(SegmentArray[i]);
      i++;
    } while(i<MAXSEGMENTS);
  }

  //-------------------------------------------------------------------------------
  // Adds a segment at (x, y, z) whose cross-section spans the vectors a and b; the oldest is
  // dropped once there are MAXSEGMENTS.
  public void addSegment(float x,float y,float z,float ax,float ay,float az,float bx,float by,float bz) {
    System.arraycopy(segments,0,segments,1,MAXSEGMENTS-1);
    segments[0]=new float[]{x,y,z,ax,ay,az,bx,by,bz};
    segmentCount=java.lang.Math.min(segmentCount+1,MAXSEGMENTS);

    int i=0;
    do {
      float[] s=segments[i];
      // The model's cross-section lies in its y-z plane: z turns along a and y along b.
      SegmentArray[i].setPosition(s[0],s[1],s[2]);
      SegmentArray[i].setOrientationVector(s[3],s[4],s[5],s[6],s[7],s[8]);
      ModelArray[i].setAbsoluteScale(1.0f,length(s[6],s[7],s[8]),length(s[3],s[4],s[5]));
      SegmentArray[i].setVisible(true);
      i++;
    } while(i<segmentCount);
  }

  //-------------------------------------------------------------------------------
  float length(float x,float y,float z) {
    return (float)java.lang.Math.sqrt(x*x+y*y+z*z);
  }
}
