/*
 * Static helper whose isEnabled always returns true regardless of state.
 */
package search;

public final class AlwaysTrueHelper {
  public static boolean isEnabled() {
    return true;
  }
}
