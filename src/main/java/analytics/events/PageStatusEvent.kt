/*
 * Reports a page lifecycle status and adds the canonical URI and title to the base bundle.
 */
package analytics.events

import android.os.Bundle
import app.analytics3.EventParam

open class PageStatusEvent(val canonicalUri: String,
                           val title: String,
                           val status: PageStatus?): NavArgs() {

    enum class PageStatus {
        ENTER, READ, INTERACT, EXIT
    }

    /**
     * Starts from the base bundle, then sets the canonical URL and title, replacing any values the
     * base put under those keys; status is not written here.
     */
    override fun toBundle(commonArgs: AppConfig): Bundle {
        val bundle = super.toBundle(commonArgs)
        bundle.putString(EventParam.CANONICAL_URL.value, canonicalUri)
        bundle.putString(EventParam.TITLE.value, title)
        return bundle
    }
}
