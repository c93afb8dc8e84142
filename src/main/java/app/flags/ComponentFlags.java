/*
 * Feature switch that always reports enabled and consults no configuration.
 */
package app.flags;

public final class ComponentFlags {
    public static boolean isEnabled() {
        return true;
    }
}
