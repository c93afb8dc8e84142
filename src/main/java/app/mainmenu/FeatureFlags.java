/*
 * Reports a feature flag: isEnabled always returns true.
 */
package app.mainmenu;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
