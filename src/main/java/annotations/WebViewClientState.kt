package annotations

import androidx.annotation.StringDef

/**
 * The source names a Top Stories section may carry (CoreMediaCardListSectionSource.source); any
 * other name makes the section unsupported.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef("recommendations", "coremedia", "local", "remote_config", "webview")
annotation class WebViewClientState
