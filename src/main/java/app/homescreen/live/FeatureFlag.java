package app.homescreen.live;

/**
 * Flag that is always enabled.
 */
public final class FeatureFlag {

    public static boolean isEnabled() {
        // No condition or state is read, so callers' disabled branches never run.
        return true;
    }
}
