package app.hilt.fragment;

/**
 * isEnabled has no condition and always returns true.
 */
public final class FragmentFlags {
    public static boolean isEnabled() {
        return true;
    }
}
