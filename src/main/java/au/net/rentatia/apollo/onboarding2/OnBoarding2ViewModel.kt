/*
 * Holds an onboarding fragment list, a navigation-action holder, an analytics controller and a
 * finished flag; onNext, its only method, posts NEXT to navActions.
 */
package au.net.rentatia.apollo.onboarding2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import unnamed.AnalyticsController
import unnamed.ds0

class OnBoarding2ViewModel(val analyticsController: AnalyticsController) : ViewModel() {
    enum class NavAction {
        NEXT, BACK, SKIP, SHOW_PRIVACY
    }

    val fragments = ds0<List<Fragment>>()
    val navActions = ds0<NavAction>()

    var finished = false

    fun onNext() {
        navActions.j(NavAction.NEXT)
    }
}
