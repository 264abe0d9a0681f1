import wildtangent.webdriver.WTContainer;
import wildtangent.webdriver.WTModel;

/**
 * One spike of the nucleus: its own model and the container that turns it.
 */
public class SpikeClass {
  WTModel Model;
  WTContainer Container;
}
