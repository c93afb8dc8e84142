package app.toggle;

/** Feature flag; always enabled. */

public final class Switches {

    public static boolean isEnabled() {

        return true;
    }
}
