/*
 * Shows the splash screen and decides which screen follows it: the introduction, the home screen,
 * or the home screen with a deep-link screen on top. In onCreate it attaches the presenter, passes
 * it the launching intent's extras plus a geocheck URL, and may record a launch event. Each time
 * the window gains focus it starts the splash animations. The three flags coordinate
 * onOnboardingStatus and onSplashTimeout: for direct or unspecified launches, whichever of the two
 * arrives second calls startNextScreen. Other launch sources skip the wait as soon as the
 * onboarding status arrives.
 */
package au.net.rentatia.apollo.splashscreen

import android.AbcApplication.R
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils

import au.net.rentatia.apollo.base.ApolloApplication
import app.link.AppLink
import au.net.rentatia.apollo.deeplink.DeepLinkActivity
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.apollo.onboarding2.IntroductionActivity

import com.google.firebase.iid.FirebaseInstanceId

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import androidx.core.content.ContextCompat
import unnamed.AnalyticsController
import app.config.AppConfig
import unnamed.DebugLog
import unnamed.ErrorMessage
import unnamed.FcmListener
import analytics2.LaunchSource
import app.link.LinkType
import unnamed.ListJoiner
import app.preferences.PreferencesStore
import app.preferences.AppPreferences
import unnamed.SplashAnimatorListener
import unnamed.SplashPresenter
import unnamed.SplashScreenView
import unnamed.SplashView

@AndroidEntryPoint
class SplashScreenActivity : Hilt_SplashScreenActivity(), SplashView, FcmListener {

    /**
     * Attached with this activity as its view in onCreate and detached in onDestroy.
     */
    @Inject lateinit var presenter : SplashPresenter
    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var analyticsController: AnalyticsController

    /**
     * Set when the onboarding status arrives before the timeout for a direct or unspecified
     * launch, so that onSplashTimeout then performs the launch.
     */
    private var pendingLaunch = false
    /**
     * Set by onSplashTimeout when it comes first, or by an immediate non-direct launch; once true,
     * a later onSplashTimeout does nothing and a later onOnboardingStatus launches at once.
     */
    private var isReady = false
    /**
     * Holds the inverse of the reported onboarding completion and is read only by startNextScreen.
     */
    private var shouldShowIntroduction = false

    private lateinit var splashScreenView: SplashScreenView

    /**
     * Logs the message resource and closes the splash without starting another screen.
     */
    override fun onError(error: ErrorMessage) {
        DebugLog.error(TAG, getString(error.message))

        finish()
    }

    /**
     * Every branch calls finish() and then overridePendingTransition(0, 0), so the splash closes
     * without an exit animation.
     */
    fun startNextScreen() {
        if (shouldShowIntroduction) {
            startActivity(Intent(this, IntroductionActivity::class.java))
            finish()
            overridePendingTransition(0, 0)
        } else {
            val homeScreenIntent = Intent(this, HomeScreenActivity::class.java)
            // Extras from the launching intent are forwarded to the home screen; the no-animation
            // flag is added only when extras exist.
            intent?.extras?.let { bundle ->
                homeScreenIntent.putExtras(bundle)
                homeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }

            val deepLink = getDeepLink()
            if (deepLink == null) {

                startActivity(homeScreenIntent)
                finish()
                overridePendingTransition(0, 0)
            } else {
                // With a deep link, home and the deep-link screen start together in that order, so
                // the deep-link screen opens above home.
                val deepLinkIntent = DeepLinkActivity.createIntent(this, deepLink, LinkType.UNIVERSAL_LINK)
                val intents = ArrayList<Intent>()
                intents.add(homeScreenIntent)
                intents.add(deepLinkIntent)

                check(intents.isNotEmpty()) { "No intents added to TaskStackBuilder; cannot startActivities"  }

                val intentArr = intents.toTypedArray()
                // The first intent starts a new task placed on top of the home screen.
                intentArr[0] = Intent(intentArr[0])
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)

                // startActivities launches the array in order, leaving the last intent, the
                // deep-link screen, on top.
                ContextCompat.startActivities(this, intentArr, null)

                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Reads the parcelable that createIntent stores under this key; the result is null when the
     * extra is absent.
     */
    fun getDeepLink(): AppLink? {
        return intent.getParcelableExtra("au.net.rentatia.apollo.deep_link")
    }

    /**
     * Compares the stored string with each entry's toString() ignoring case; a missing extra or no
     * match gives null.
     */
    fun getLaunchSource(): LaunchSource? {
        return intent.getStringExtra("au.net.rentatia.apollo.launch_source")
            ?.let { name -> LaunchSource.entries.firstOrNull { it.toString().equals(name, ignoreCase = true) } }
    }

    /**
     * Logs the current Firebase token under a local tag.
     */
    override fun onFcmTokenReady(isROW: Boolean) {
        application as ApolloApplication
        val TAG = SplashScreenActivity::class.java.simpleName
        val iid = FirebaseInstanceId.getInstance().token
        DebugLog.info(TAG, "FCM Token ID: $iid")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        splashScreenView = SplashScreenView(layoutInflater, null, this)
        setContentView(splashScreenView.rootView)

        setTitle(R.string.accessibility_loading_spinner)

        presenter.attach(this)

        // Falls back to an empty bundle, so the geocheck URL is always added before initialise.
        val args = intent?.extras ?: Bundle()
        args.putString("au.net.rentatia.apollo.geochecker", getString(R.string.geocheck_baseurl))

        presenter.initialise(args)

        // A launch is tracked only when there is no deep link or an article link, and never for a
        // widget launch without a link; for example, a widget launch with an article link is
        // tracked, but one with another link type is not.
        if ((getDeepLink() == null || getDeepLink() is AppLink.ArticleLink) &&
                (getDeepLink() != null || getLaunchSource() != LaunchSource.WIDGET)) {
            val deepLink = getDeepLink()
            val articleId = if (deepLink is AppLink.ArticleLink) {
                // Article ids are joined by ListJoiner; null ids or any other case give an empty
                // string, and a missing launch source is reported as DIRECT.
                deepLink.articleIds?.let { ListJoiner.join(it) } ?: ""
            } else ""
            analyticsController.trackLaunch(articleId, getLaunchSource() ?: LaunchSource.DIRECT)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            val view = splashScreenView
            val logoAnimation = AnimationUtils.loadAnimation(view.rootView.context, R.anim.splash_logo_move_slightly_up)
            val subtextAnimation = AnimationUtils.loadAnimation(view.rootView.context, R.anim.subtext_reveal_move_up)
            // After a 2000 ms delay the logo moves over 750 ms to baseY plus slideDistance plus a
            // third of its height, scaling to half size and half opacity.
            view.logoAnimator = view.logoView.animate()
                    .y(view.slideDistance + view.baseY + view.logoView.height / 3)
                    .scaleX(0.5f).scaleY(0.5f).alpha(0.5f)
                    .setDuration(750L).setStartDelay(2000L)
            // At the same time the subtext fades out and rises by slideDistance.
            view.subtextAnimator = view.subtextView.animate().alpha(0f).yBy(-view.slideDistance)
                    .setDuration(750L).setStartDelay(2000L)

            // The background fades from alpha 1 to 0.9 over 2000 ms after an 800 ms delay, so it
            // ends 2800 ms after starting.
            val backgroundDrawable = view.rootView.background
            val backgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(backgroundDrawable,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f))
            backgroundAnimator.target = backgroundDrawable
            backgroundAnimator.duration = 2000L
            backgroundAnimator.startDelay = 800L
            // Notifies the view's listener when the splash animations are complete
            backgroundAnimator.addListener(SplashAnimatorListener(view))
            // Stored on the view so onOnboardingStatus can cancel it for a launch that skips the
            // wait.
            view.backgroundAnimator = backgroundAnimator

            view.logoView.startAnimation(logoAnimation)
            view.subtextView.startAnimation(subtextAnimation)
            view.logoAnimator?.start()
            view.subtextAnimator?.start()
            backgroundAnimator.start()
        }
    }

    /**
     * Opens the preference file named after the package with a "_preferences" suffix and migrates
     * subscriptions in it.
     */
    override fun initSettings() {
        val settingsStore = PreferencesStore(applicationContext,
                "${packageName}_preferences")
        val settingsInitializer = AppPreferences(settingsStore)
        application as ApolloApplication
        settingsInitializer.migrateSubscriptions()
    }

    override fun onOnboardingStatus(hasOnboardingCompleted: Boolean) {
        shouldShowIntroduction = !hasOnboardingCompleted

        if (isReady) {
            startNextScreen()
        } else {
            // Direct or unspecified launches wait for the timeout; any other source stops the
            // splash animations and launches immediately.
            if (getLaunchSource() == null || getLaunchSource() == LaunchSource.DIRECT) {
                pendingLaunch = true
            } else {
                isReady = true
                val view = splashScreenView
                view.backgroundAnimator?.cancel()
                view.logoView.clearAnimation()
                view.subtextView.clearAnimation()
                startNextScreen()
            }
        }
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Does nothing once a launch has started or the timeout has already been recorded.
     */
    override fun onSplashTimeout() {
        if (!isReady) {
            if (pendingLaunch) {
                startNextScreen()
            } else {
                isReady = true
            }
        }
    }

    companion object {
        private val TAG: String = SplashScreenActivity::class.java.simpleName

        /**
         * Writes the two extras that getLaunchSource and getDeepLink read back, storing the launch
         * source as its toString() value.
         */
        fun createIntent(context: Context, launchSource: LaunchSource, deepLink: AppLink?): Intent {
            val intent = Intent(context, SplashScreenActivity::class.java)
            intent.putExtra("au.net.rentatia.apollo.launch_source", launchSource.toString())
            intent.putExtra("au.net.rentatia.apollo.deep_link", deepLink)
            return intent
        }
    }
}
