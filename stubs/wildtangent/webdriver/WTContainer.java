package wildtangent.webdriver;

/**
 * Stand-in for the engine's container: attach makes it the model's parent.
 */
public class WTContainer extends WTObject {
  public void attach(WTModel model) { model.parent=this; }
}
