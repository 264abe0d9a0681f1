import wildtangent.webdriver.WTContainer;

/**
 * One asteroid of the belt: its container and the resting position doMe moves it about.
 */
public class AsteroidClass {
  WTContainer Container;
  float currentX,currentY,currentZ;
}
