package app.teaser.options;

/** Whether the teaser options are available; always {@code true}. */
public final class Availability {

  /**
   * Reads no state and takes no input, so every call returns the same value.
   */
  public static boolean isAvailable() {
    return true;
  }
}
