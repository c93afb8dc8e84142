/*
 * Provides a flag check whose isEnabled always returns true.
 */
package app.settings2;

public final class RuntimeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
