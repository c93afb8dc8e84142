package app.analytics.gtm

import analytics.events.AppConfig
import analytics.events.ReadArgs
import android.os.Bundle
import app.analytics3.EventParam

/**
 * A share of the article last read: the read's parameters and the app it was shared to.
 */
class ShareBundleBuilder(private val articleReadArgs: ReadArgs, private val shareApplication: String) {
    fun toBundle(commonArgs: AppConfig): Bundle =
        articleReadArgs.toBundle(commonArgs).apply {
            putString(EventParam.SOCIAL_NETWORK.value, shareApplication)
        }
}
