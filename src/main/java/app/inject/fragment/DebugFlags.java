/*
 * Provides a flag check whose isEnabled always returns true.
 */
package app.inject.fragment;

public final class DebugFlags {
    public static boolean isEnabled() {
        return true;
    }
}
