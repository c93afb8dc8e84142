/*
 * Exposes one feature check, and that check always returns true.
 */
package app.topics2;

public final class FeatureFlags {
    public static boolean isEnabled() { return true; }
}
