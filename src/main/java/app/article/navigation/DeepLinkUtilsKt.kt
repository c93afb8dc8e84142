package app.article.navigation

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle

// Reads the data URI of the deep link intent that the navigation library keeps in the saved state.
fun SavedStateHandle.readDeepLinkUri(): Uri? {
    val deepLinkInit =
        get<Intent>("android-support-nav:controller:deepLinkIntent")
    // Null when no intent is stored under this key or it has no data URI.
    return deepLinkInit?.data
}

fun SavedStateHandle.deepLinkUriOf(): Uri? = readDeepLinkUri()
