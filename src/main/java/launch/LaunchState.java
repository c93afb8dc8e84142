package launch;

/**
 * Whether the launch flow is active: the introduction sets it once it is shown.
 */
public final class LaunchState {
  private static volatile boolean active;

  private LaunchState() {
  }

  public static void setActive(boolean value) {
    active = value;
  }
}
