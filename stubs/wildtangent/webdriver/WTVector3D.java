package wildtangent.webdriver;

/**
 * Stand-in for the engine's vector.
 */
public class WTVector3D {
  final float x,y,z;

  WTVector3D(float inX,float inY,float inZ) { x=inX; y=inY; z=inZ; }
  public float getX() { return x; }
  public float getY() { return y; }
  public float getZ() { return z; }
}
