/*
 * Shows the introduction screen. On creation it marks the launch state active, sends one
 * screen-view analytics event and wires the action button. That button starts the onboarding pager
 * activity and finishes this one, so back does not return here. A window-insets listener on the
 * root view moves the logo below the top system inset and lifts the action button above the bottom
 * one.
 */
package au.net.rentatia.apollo.onboarding2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import app.databinding.IntroductionBinding
import android.AbcApplication.R.dimen as Dimens
import app.resources.Layout
import launch.LaunchState
import onboarding.IntroductionHiltActivity

class IntroductionActivity : IntroductionHiltActivity() {

    /**
     * Created on first access, and that access calls setContentView, so the first use in onCreate
     * is what inflates and shows the layout.
     */
    private val binding: IntroductionBinding by lazy(::createBinding)

    /**
     * Must be set before onCreate runs, because onCreate reads it to send the screen-view event.
     */
    lateinit var analyticsController: AnalyticsTracker

    private fun createBinding(): IntroductionBinding =
        DataBindingUtil.setContentView(this, Layout.activity_introduction)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LaunchState.setActive(true)

        binding.actionButton.setOnClickListener(::openOnboarding)

        setupWindowInsets()

        analyticsController.trackScreenView(
            screenAnalytics = ScreenAnalytics(
                screenName = "onboardingIntro",
                group = "Onboarding2",
                screenType = "Onboarding_Intro",
                description = "Onboarding Intro",
                uri = "app://screen/onboarding_intro"
            )
        )
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root.rootView, ::applyWindowInsets)
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        val top = insets.systemWindowInsetTop
        val bottom = insets.systemWindowInsetBottom

        // The inset replaces the existing top margin rather than adding to it, e.g. a 24px status
        // bar gives the logo a 24px top margin; a zero inset leaves the margin as laid out.
        if (top > 0) {
            (binding.logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                setMargins(leftMargin, top, rightMargin, bottomMargin)
                binding.logoImage.layoutParams = this
            }
        }

        if (bottom > 0) {
            (binding.actionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                val standardMargin = resources.getDimensionPixelSize(Dimens.margin_standard_vertical)
                // The bottom margin becomes the inset plus the standard margin, e.g. a 48px
                // navigation bar and a 16px standard margin give 64px.
                setMargins(leftMargin, topMargin, rightMargin, bottom + standardMargin)
                binding.actionButton.layoutParams = this
            }
        }

        // The insets are consumed here, so child views do not receive them and only the two
        // margins above react to system bars.
        return WindowInsetsCompat.CONSUMED
    }

    private fun openOnboarding(view: View) {
        startActivity(
            OnBoarding2Activity.createIntent(applicationContext)
        )

        finish()
    }
}
