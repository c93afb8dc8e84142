/*
 * Receives error reports, newly shown teasers, and screen enter and exit events.
 */
package justin

import app.teaser2.TeaserState

interface JustInSink {

    fun reportError(message: String)

    fun publishTeasers(teasers: List<TeaserState>)

    fun exit()

    fun enter()
}
