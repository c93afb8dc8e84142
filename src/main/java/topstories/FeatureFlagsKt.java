/*
 * isEnabled takes no input and always returns true.
 */
package topstories;

public final class FeatureFlagsKt {
    public static boolean isEnabled() {
        return true;
    }
}
