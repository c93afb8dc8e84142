package app.onboarding2;

/**
 * Flag that is always enabled.
 */
public final class ExperimentFlag {

    public static boolean isEnabled() {
        // Constant result, so any path taken only when this is false never runs.
        return true;
    }
}
