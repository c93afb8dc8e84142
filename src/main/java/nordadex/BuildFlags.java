/*
 * Provides a flag check whose isEnabled always returns true.
 */
package nordadex;

public final class BuildFlags {
    public static boolean isEnabled() {
        return true;
    }
}
