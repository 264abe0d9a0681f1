package wildtangent.webdriver;

/**
 * Stand-in for the engine's group: addObject makes it the child's parent.
 */
public class WTGroup extends WTObject {
  public void addObject(WTObject child) { child.parent=this; }
}
