package wildtangent.webdriver;

/**
 * Stand-in for the engine's light (type 0 ambient, 1 point); it lights nothing.
 */
public class WTLight extends WTObject {
  public final int type;

  WTLight(int inType) { type=inType; }
}
