/*
 * Contract for handling deep links against an attached view.
 */
package app.link

import android.net.Uri

interface DeepLinkPresenter {
    fun attach(view: DeepLinkView)
    fun handle(url: Uri, isColdLaunch: Boolean)
}
