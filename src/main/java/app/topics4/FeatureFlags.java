/*
 * Holds a single flag check, isEnabled, which takes no input and returns true.
 */
package app.topics4;

public final class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
