package wildtangent.webdriver;

/**
 * Stand-in for the engine's scene-graph object, the base of groups, containers, models, cameras
 * and lights. It renders nothing: it records what it is told in plain fields.
 */
public class WTObject {
  public Object parent;
  public float x,y,z;
  public float[] orientation,orientationVector,rotation,constantRotation;
  public float scaleX=1.0f,scaleY=1.0f,scaleZ=1.0f;
  public boolean visible=true;
  public WTObject lookAt;
  public int lookAtFlag;
  public int[] color;
  public int opacity=255;

  public void setPosition(float inX,float inY,float inZ) { x=inX; y=inY; z=inZ; }
  public void setOrientation(float ax,float ay,float az,float angle) { orientation=new float[]{ax,ay,az,angle}; }
  public void setOrientationVector(float fx,float fy,float fz,float ux,float uy,float uz) { orientationVector=new float[]{fx,fy,fz,ux,uy,uz}; }
  public void setRotation(float ax,float ay,float az,float angle) { rotation=new float[]{ax,ay,az,angle}; }
  public void setConstantRotation(float ax,float ay,float az,float speed) { constantRotation=new float[]{ax,ay,az,speed}; }
  public void setScale(float scale) { setAbsoluteScale(scale,scale,scale); }
  public void setAbsoluteScale(float scale) { setAbsoluteScale(scale,scale,scale); }
  public void setAbsoluteScale(float sx,float sy,float sz) { scaleX=sx; scaleY=sy; scaleZ=sz; }
  public void setVisible(boolean inVisible) { visible=inVisible; }
  public void setLookAt(WTObject target) { setLookAt(target,0); }
  public void setLookAt(WTObject target,int flag) { lookAt=target; lookAtFlag=flag; }
  public void setColor(int r,int g,int b) { color=new int[]{r,g,b}; }
  public void setOpacity(int inOpacity) { opacity=inOpacity; }

  // The object's position plus its parents' positions; rotations and scales are not applied.
  public WTVector3D getAbsolutePosition() {
    float ax=x,ay=y,az=z;
    for(Object p=parent;p instanceof WTObject;p=((WTObject)p).parent){
      ax+=((WTObject)p).x; ay+=((WTObject)p).y; az+=((WTObject)p).z;
    }
    return new WTVector3D(ax,ay,az);
  }
}
