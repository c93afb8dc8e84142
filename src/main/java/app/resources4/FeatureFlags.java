package app.resources4;

/**
 * Feature flag that is always enabled.
 */
public final class FeatureFlags {

  /**
   * Takes no input and returns true on every call, so callers' checks always pass.
   */
  public static boolean alwaysTrue() {
    return true;
  }
}
