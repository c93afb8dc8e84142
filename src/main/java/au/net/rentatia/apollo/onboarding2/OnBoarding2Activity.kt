/*
 * Hosts the onboarding steps in a ViewPager2 with footer back and next buttons and a tab
 * indicator. The view model feeds it through two LiveData streams. The pages list is handed to the
 * pager adapter, and each action is turned into a pager move or a launch of the privacy screen.
 * Each page selection updates button visibility and reports the position back to the view model
 * for analytics, and the system back key steps to the previous page until the first one is
 * reached.
 */
package au.net.rentatia.apollo.onboarding2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.config.AppConfig
import app.databinding.OnboardingViewpagerBinding
import app.resources.Layout
import app.resources.StringResources
import au.net.rentatia.apollo.fineprintscreen.CyroDexActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import onboarding.OnBoarding2HiltActivity
import onboarding.OnboardingPagerAdapter
import onboarding.OnboardingStep

class OnBoarding2Activity : OnBoarding2HiltActivity() {

    /**
     * Scoped to this activity, so the same instance and its LiveData survive configuration
     * changes.
     */
    private val viewModel: OnBoardingViewModel by viewModels()

    /**
     * Must be set before a SHOW_PRIVACY action arrives; it is read only there, for the privacy
     * policy URL.
     */
    lateinit var urlConfig: AppConfig.UrlConfig

    private val adapter: OnboardingPagerAdapter by lazy(::createAdapter)

    private fun createAdapter(): OnboardingPagerAdapter = OnboardingPagerAdapter(this)

    private val binding: OnboardingViewpagerBinding by lazy(::createBinding)

    private fun createBinding(): OnboardingViewpagerBinding =
        DataBindingUtil.setContentView(this, Layout.activity_onboarding2)

    /**
     * Built lazily so that onCreate registers and onDestroy unregisters the very same callback
     * instance.
     */
    @Suppress("LeakingThis")
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy(::createPageChangeCallback)

    private fun createPageChangeCallback(): ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // INVISIBLE rather than GONE keeps the back button's space so the footer does not
                // shift. With a single page, position 0 is also the last, and this first branch
                // wins, so next stays visible.
                if (position == 0) {
                    binding.footer.backButton.visibility = View.INVISIBLE
                    binding.footer.nextButton.visibility = View.VISIBLE
                    binding.nextButton.visibility = View.VISIBLE
                } else if (position == viewModel.pages.value?.lastIndex) {
                    // On the last page the footer next is hidden and the top-level next button is
                    // removed from layout entirely, e.g. position 3 when there are four pages.
                    binding.footer.nextButton.visibility = View.INVISIBLE
                    binding.footer.backButton.visibility = View.VISIBLE
                    binding.nextButton.visibility = View.GONE
                } else {
                    // Middle pages land here, and so does every non-zero position while pages is
                    // still null, since lastIndex is then null and never equals the position.
                    binding.footer.backButton.visibility = View.VISIBLE
                    binding.footer.nextButton.visibility = View.VISIBLE
                    binding.nextButton.visibility = View.VISIBLE
                }

                // Forwards the position so the view model sends that step's screen-view event, if
                // the step has one.
                viewModel.onPageChanged(position)
            }
        }

    /**
     * The position is unused; every tab is disabled, so the tab row only shows progress and cannot
     * be tapped to jump pages.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Disable indicator navigation
        tab.view.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout's binding expressions get the view model, and executePendingBindings below
        // applies them at once rather than on the next frame.
        binding.viewModel = viewModel
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(
            pageChangeCallback
        )
        binding.executePendingBindings()

        // Bind the TabLayout to the ViewPager2 items. Update the view as they change.
        TabLayoutMediator(binding.footer.tabLayout, binding.pager, ::configureTab).attach()

        // Both observers are tied to this activity's lifecycle, so they receive values only while
        // it is started and are removed on destroy.
        viewModel.actions.observe(this) { action ->
            handleAction(action)
        }

        viewModel.pages.observe(this) { pageDataModels ->
            updateItems(pageDataModels)
        }

        // Called last, after both observers exist; the list it sets reaches the adapter once the
        // activity is started.
        viewModel.loadPages()
    }

    private fun handleAction(action: OnBoardingViewModel.NavigationAction) {
        when (action) {
            OnBoardingViewModel.NavigationAction.NEXT -> {
                // NEXT and BACK move one page relative to whatever item is showing, so they also
                // work after the user has swiped.
                binding.pager.currentItem = binding.pager.currentItem + 1
            }
            OnBoardingViewModel.NavigationAction.BACK -> {
                binding.pager.currentItem = binding.pager.currentItem - 1
            }
            OnBoardingViewModel.NavigationAction.SKIP -> {
                // SKIP jumps to the adapter's last page, e.g. position 3 when it holds four steps,
                // and this selection fires the page callback like any other move.
                binding.pager.currentItem = adapter.itemCount - 1
            }
            OnBoardingViewModel.NavigationAction.SHOW_PRIVACY -> {
                // Opens the privacy policy with its URL and a localized title as extras; the pager
                // position stays unchanged.
                val fineIntent = Intent(this, CyroDexActivity::class.java)
                // The extras are passed by string key and read in CyroDexActivity.
                fineIntent.putExtra("fine_print_url", urlConfig.privacyPolicy)
                fineIntent.putExtra(
                    "fine_print_title",
                    getString(StringResources.settings_privacy_policy)
                )
                startActivity(
                    fineIntent
                )
            }
        }
    }

    /**
     * Tell the [adapter] to swap in the new data set
     */
    private fun updateItems(items: List<OnboardingStep>) {
        adapter.updatePages(items)
    }

    override fun onBackPressed() {
        // On the first page, back leaves the activity as usual; on any other page it only steps
        // back one, e.g. from page 2 to page 1.
        if (binding.pager.currentItem == 0) {
            // Pass the back pressed through to the system
            super.onBackPressed()
        } else {
            binding.pager.currentItem = binding.pager.currentItem - 1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same lazily held callback that onCreate registered.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    companion object {
        /**
         * Used by IntroductionActivity to start this screen; the intent carries no extras.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, OnBoarding2Activity::class.java)
    }
}
