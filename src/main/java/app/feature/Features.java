package app.feature;

/** Feature flag; always enabled. */

public final class Features {

    public static boolean isEnabled() {

        return true;
    }
}
