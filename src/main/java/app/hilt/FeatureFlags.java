/*
 * A single flag check that returns true on every call and reads no configuration.
 */
package app.hilt;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
