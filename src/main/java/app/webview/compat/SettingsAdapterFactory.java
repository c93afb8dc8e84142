/*
 * Turns a platform WebSettings into a support-library settings wrapper. The converter first
 * produces a boundary-side object from the settings. That object goes with
 * WebSettingsBoundaryInterface.class to BoundaryInvoker.invoke, and the result is wrapped in a
 * WebSettingsBoundary.
 */
package app.webview.compat;

import android.webkit.WebSettings;

import boundary.BoundaryInvoker;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class SettingsAdapterFactory {

    /**
     * This converter is set once by the constructor and is used by every adapter this factory
     * creates.
     */
    public final WebkitToCompatConverterBoundaryInterface converter;

    public SettingsAdapterFactory(WebkitToCompatConverterBoundaryInterface converter) {
        this.converter = converter;
    }

    /**
     * Each call builds a new wrapper; nothing is cached between calls for the same settings.
     */
    public WebSettingsBoundary createSettingsAdapter(WebSettings webSettings) {
        return new WebSettingsBoundary(
                BoundaryInvoker.invoke(
                        WebSettingsBoundaryInterface.class,
                        converter.convertSettings(webSettings)
                )
        );
    }
}
