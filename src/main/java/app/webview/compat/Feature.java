/*
 * A named capability that reports whether it is supported.
 */
package app.webview.compat;

public interface Feature {
    String getName();

    boolean isSupported();
}
