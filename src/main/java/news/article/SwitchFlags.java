/*
 * Constant switch whose isEnabled check answers true on every call.
 */
package news.article;

public final class SwitchFlags {
    public static boolean isEnabled() {
        return true;
    }
}
