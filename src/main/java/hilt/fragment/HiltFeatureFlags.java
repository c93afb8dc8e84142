/*
 * isEnabled returns true on every call; no field or argument can change the result.
 */
package hilt.fragment;

public final class HiltFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
