/*
 * Callbacks the deep-link presenter uses to open a link or report the result.
 */
package app.link

import android.net.Uri
import app.renrifen.StringResource

interface DeepLinkView {
    fun openLink(url: Uri)
    fun showMessage(stringResource: StringResource, success: Boolean)
    fun showFailure()
}
