package app.browser

import android.content.Context
import android.net.Uri
import external.ExternalIntents

/**
 * Opens [uri] in a custom tab, or through a plain VIEW intent when no browser offers one.
 */
fun Context.openCustomTab(uri: Uri) = ExternalIntents.openCustomTab(this, uri)
