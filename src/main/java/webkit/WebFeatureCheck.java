/*
 * Reports whether a named WebView feature is supported, delegating to WebViewFeatureInternal.
 */
package webkit;

import app.webview.compat.WebViewFeatureInternal;

public class WebFeatureCheck {
    public static boolean isFeatureSupported(String feature) {
        return WebViewFeatureInternal.isSupported(feature);
    }
}
