/*
 * Parses an incoming Uri with AppLink.parse and tells the attached view what to do with it. Every
 * view call goes through a null check, so nothing is shown until attach has been called.
 */
package app.link

import android.net.Uri
import app.base.CoroutineScopedBase
import app.renrifen.StringResource
import app.resources.StringResources

class DeepLinkPresenterImpl : DeepLinkPresenter, CoroutineScopedBase() {

    private var view: DeepLinkView? = null

    override fun attach(view: DeepLinkView) {
        this.view = view
    }

    override fun handle(url: Uri, isColdLaunch: Boolean) {
        val appLink: AppLink? = AppLink.parse(url)
        // When parsing fails, a warm launch gets a non-success message and a cold launch gets
        // showFailure.
        when {
            appLink == null && !isColdLaunch -> view?.showMessage(
                StringResource.createResource(StringResources.deeplink_action_failure),
                false
            )
            appLink == null -> view?.showFailure()
            else -> openAppLink(appLink)
        }
    }

    private fun openAppLink(appLink: AppLink) {
        val uri: Uri = when (appLink) {
            is AppLink.ArticleLink -> appLink.originalURL ?: run {
                view?.showFailure()
                return
            }
            is AppLink.ExternalLink -> appLink.url
        }
        view?.openLink(uri)
    }

}
