/*
 * Returns a new TracingConfig.Builder on each call.
 */
package app.webview.compat;

import android.webkit.TracingConfig;

public final class TracingConfigFactory {
    public static TracingConfig.Builder newBuilder() {
        return new TracingConfig.Builder();
    }
}
