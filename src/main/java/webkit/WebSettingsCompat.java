/*
 * Applies WebView settings through the framework where it supports a feature, otherwise through a
 * WebView boundary interface. When neither path supports the feature, it throws the exception that
 * WebViewFeatureInternal supplies.
 */
package webkit;

import webviewcompat.Features;
import app.webview.compat.RenderProcessUtils;
import app.webview.compat.WebSettingsBoundary;
import app.webview.compat.WebViewFeatureInternal;
import app.webview.compat.WebViewGlue;

import android.webkit.WebSettings;

public class WebSettingsCompat {

    @Deprecated
    public static void setForceDark(WebSettings settings, int forceDark) {
        Features.FrameworkFeature darkModeWithForceDark = WebViewFeatureInternal.FORCE_DARK;
        // Framework support takes priority, so the boundary is used only when the platform lacks
        // force dark.
        if (darkModeWithForceDark.isSupportedByFramework()) {
            RenderProcessUtils.setForceDark(settings, forceDark);
            return;
        }
        if (darkModeWithForceDark.isSupportedByWebView()) {
            getBoundaryInterface(settings).setForceDark(forceDark);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    @Deprecated
    public static void setForceDarkStrategy(WebSettings settings, int forceDarkBehavior) {
        // This setting has only the WebView path, with no framework branch.
        if (WebViewFeatureInternal.FORCE_DARK_STRATEGY.isSupportedByWebView()) {
            getBoundaryInterface(settings).setForceDarkBehavior(forceDarkBehavior);
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    public static void setBooleanSetting(WebSettings settings, boolean value) {
        if (WebViewFeatureInternal.BOOLEAN_SETTING.isSupportedByWebView()) {
            getBoundaryInterface(settings).setBooleanValue(value);
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    public static WebSettingsBoundary getBoundaryInterface(WebSettings settings) {
        // Each call goes through the WebViewGlue singleton to turn the platform settings into
        // their boundary object.
        return WebViewGlue.getInstance().convertSettings(settings);
    }
}
