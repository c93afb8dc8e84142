/*
 * Hard-wired on flag: isEnabled takes nothing and always returns true.
 */
package app.settings.notifications;

public final class ToggleFlags {
    public static boolean isEnabled() {
        return true;
    }
}
