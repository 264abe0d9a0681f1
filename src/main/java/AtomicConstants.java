/**
 * Sizes the scene shares.
 */
public interface AtomicConstants {
  // Half the width the camera sees at its distance of 13 world units.
  float halfTheSceneWidthInWorldUnits=7.5f;
}
