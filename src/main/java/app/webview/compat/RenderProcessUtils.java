/*
 * Static helpers that call WebView, WebSettings and WebViewRenderProcess methods. They cover
 * render-process access, the render-process client and the force-dark setting.
 */
package app.webview.compat;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import java.util.concurrent.Executor;

import webviewsupport.RenderProcessClientHandler;

public class RenderProcessUtils {

    @Deprecated
    public static int getForceDark(WebSettings webSettings) {
        return webSettings.getForceDark();
    }

    /**
     * Returns the render process the platform reports for this WebView, read straight from the
     * view.
     */
    public static WebViewRenderProcess getWebViewRenderProcess(WebView webView) {
        return webView.getWebViewRenderProcess();
    }

    public static WebViewRenderProcessClient getWebViewRenderProcessClient(WebView webView) {
        return webView.getWebViewRenderProcessClient();
    }

    @Deprecated
    public static void setForceDark(WebSettings webSettings, int forceDark) {
        webSettings.setForceDark(forceDark);
    }

    public static void setRenderProcessClient(
            WebView webView,
            Executor executor,
            RenderProcessClientHandler handler
    ) {
        webView.setWebViewRenderProcessClient(executor, null);
    }

    /**
     * Passing null to the single-argument setter removes any client currently installed on the
     * view. The handler argument is not read.
     */
    public static void clearRenderProcessClient(WebView webView, RenderProcessClientHandler handler) {
        webView.setWebViewRenderProcessClient(null);
    }

    /**
     * Returns the platform's own result, which reports whether the render process could be
     * terminated.
     */
    public static boolean terminate(WebViewRenderProcess webViewRenderProcess) {
        return webViewRenderProcess.terminate();
    }
}
