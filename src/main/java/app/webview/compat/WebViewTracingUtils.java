/*
 * Static helpers that call the platform TracingController and WebView. They cover tracing state,
 * the WebView class loader and looper, and the per-process data directory suffix.
 */
package app.webview.compat;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

import webviewsupport.TracingOptions;

public class WebViewTracingUtils {

    /**
     * TracingController.getInstance returns the single controller shared by the whole process.
     */
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController controller) {
        return controller.isTracing();
    }

    /**
     * The platform accepts this only before WebView is first used in the process. A later call
     * throws IllegalStateException.
     */
    public static void setDataDirectorySuffix(String suffix) {
        WebView.setDataDirectorySuffix(suffix);
    }

    public static void startTracing(TracingController controller, TracingOptions tracingOptions) {
        TracingConfigFactory.newBuilder();
        throw null;
    }

    /**
     * Returns the controller's result: false when tracing was not running at the time of the call,
     * true otherwise.
     */
    public static boolean stopTracing(
            TracingController controller,
            OutputStream outputStream,
            Executor executor
    ) {
        return controller.stop(outputStream, executor);
    }
}
