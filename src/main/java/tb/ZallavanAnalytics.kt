/*
 * Sets up the analytics SDK while the tracker is built. Device identifiers are turned off before
 * init, and opt-out is cleared after init, both against the given application.
 */
package tb

import android.app.Application
import app.analytics2.BaseTracker
import zallavan.analytics.Zallavan

@Suppress("JoinDeclarationAndAssignment")
class ZallavanAnalytics(config: ZallavanConfig, application: Application) : BaseTracker(config, application)
{
	companion object {
		private val TAG = ZallavanAnalytics::class.java.simpleName
	}

	init {
		Zallavan.shouldUseDeviceIdentifiers(false, application)

		Zallavan.init(application)

		Zallavan.setOptOut(false, application)
	}


	/**
	 * The log tag is the simple class name, computed once in the companion.
	 */
	override fun getLogTag(): String = ZallavanAnalytics.TAG
}
