package wildtangent.webdriver;

/**
 * Stand-in for the engine's model, or a patch when made by createPatch; it records what it is told.
 */
public class WTModel extends WTObject {
  public final String path;
  public WTBitmap texture;
  public float[] material,patchFigures,heightExtents,areaUV;
  public float[][][] tileUV;
  public float animationTime;
  public int animationLoop;

  WTModel(String inPath) { path=inPath; }
  WTModel(int cols,int rows,float[] figures) {
    path=null;
    patchFigures=figures;
    tileUV=new float[cols][rows][];
  }
  public void setTexture(WTBitmap bitmap) { texture=bitmap; }
  public void setMaterial(float r,float g,float b,float a,float sr,float sg,float sb) { material=new float[]{r,g,b,a,sr,sg,sb}; }
  public void setDxAnimationTime(float time,int loop) { animationTime=time; animationLoop=loop; }
  public void setPatchHeightExtents(float low,float high) { heightExtents=new float[]{low,high}; }
  public void setPatchAreaUV(int col1,int row1,int col2,int row2,float u1,float v1,float u2,float v2) {
    areaUV=new float[]{col1,row1,col2,row2,u1,v1,u2,v2};
  }
  public void setPatchTileUV(int col,int row,float u1,float v1,float u2,float v2,float u3,float v3,float u4,float v4) {
    tileUV[col][row]=new float[]{u1,v1,u2,v2,u3,v3,u4,v4};
  }
}
