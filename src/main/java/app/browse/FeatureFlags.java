/*
 * A fixed on switch: isEnabled returns true unconditionally, with no inputs.
 */
package app.browse;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
