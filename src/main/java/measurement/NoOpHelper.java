/*
 * Static method that does nothing when called.
 */
package measurement;

public final class NoOpHelper {
  public static void noOp() {}
}
