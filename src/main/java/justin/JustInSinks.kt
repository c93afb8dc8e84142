/*
 * Provides noOp, a JustInSink whose four methods return Unit and record nothing.
 */
package justin

import app.teaser2.TeaserState

val noOp: JustInSink = object : JustInSink {
    override fun reportError(message: String) = Unit

    override fun publishTeasers(teasers: List<TeaserState>) = Unit

    override fun exit() = Unit

    override fun enter() = Unit
}
