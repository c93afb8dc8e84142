/*
 * An activity that receives a link URI, hands it to DeepLinkPresenter, and finishes when the
 * presenter answers through a DeepLinkView callback: open a custom tab, store a message, or fall
 * back to the home screen. At the same time, the authentication profile handling either copies the
 * user's profile into the saved local-news location, or resets that location and clears history
 * when there is no user. Callers must assign the lateinit collaborators before onCreate runs.
 */
package au.net.rentatia.apollo.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import au.net.rentatia.apollo.R
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.profile.model.AbcUser
import ic.Authentication
import external.ExternalIntents
import history.HistoryTracker
import app.link.AppLink
import app.link.DeepLinkBaseActivity
import app.link.DeepLinkPresenter
import app.link.DeepLinkView
import app.link.LinkType
import app.location.search.SavedLocationStore
import app.location.search.UserLocation
import app.profile.mapper.toUserProfile
import app.renrifen.StringResource
import app.preferences.AppPreferences
import app.preferences.PendingMessage

class DeepLinkActivity : DeepLinkBaseActivity(), DeepLinkView {

    var progressBar: View? = null
    var overlayView: View? = null
    /**
     * Set in onCreate. While it is still null, showMessage drops the message and only finishes the
     * activity.
     */
    var feedbackDisplay: AppPreferences? = null
    /**
     * These must be assigned before onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: DeepLinkPresenter
    lateinit var authentication: Authentication
    lateinit var locationPreferences: SavedLocationStore
    lateinit var contentConsumptionHistoryTracker: HistoryTracker

    override fun openLink(url: Uri) {
        ExternalIntents.openCustomTab(this, url)
        finish()
    }

    override fun showMessage(stringResource: StringResource, success: Boolean) {
        val text = stringResource.resolve(this)
        // The message is stored for later display, not shown here. A null resolved text is stored
        // as an empty string.
        feedbackDisplay?.pendingMessage = PendingMessage(text.orEmpty(), success)
        finish()
    }

    fun isRootTask(): Boolean {
        return isTaskRoot
    }

    override fun showFailure() {
        HomeScreenActivity.launch(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The condition is always true, so the splash stays visible until the activity finishes.
        // It must be installed before super.onCreate.
        installSplashScreen().setKeepOnScreenCondition { true }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink)
        feedbackDisplay = AppPreferences.create(this)
        progressBar = findViewById(R.id.progress_bar)
        overlayView = findViewById(R.id.overlay)

        // Attaching before handle gives the presenter a view to call back into.
        presenter.attach(this)

        // With no intent data, neither the presenter nor authentication runs, and no path finishes
        // the activity.
        intent?.data?.let { data ->
            presenter.handle(data, isRootTask())
            authentication.handleProfileIntent(intent, ::onUserLoaded, this::onUserAbsent)
        }
    }

    /**
     * A null user or a null mapping leaves the saved location unchanged.
     */
    private fun onUserLoaded(user: AbcUser?) {
        user?.toUserProfile()?.let {
            locationPreferences.setEditLocalNews(it)
        }
    }

    private fun onUserAbsent() {
        locationPreferences.setEditLocalNews(UserLocation())
        contentConsumptionHistoryTracker.clear()
    }

    companion object {
        private val TAG = DeepLinkActivity::class.java.simpleName

        fun start(context: Context, deeplink: AppLink, source: LinkType) {
            context.startActivity(createIntent(context, deeplink, source))
        }

        fun createIntent(context: Context, deeplink: AppLink, source: LinkType): Intent {
            return Intent(context, DeepLinkActivity::class.java).apply {
                data = deeplink.uri
                // The source is stored under the key TAG, this class's simple name.
                putExtra(TAG, source.name)
            }
        }
    }
}
