package app.saved2

import app.teaser2.TeaserState

// Sink that ignores all teasers
fun createNoOpTeaserSink(): TeaserSink = object : TeaserSink {
    // Every batch, empty or not, is discarded without side effects.
    override fun accept(teasers: List<TeaserState>) { /* no-op */ }
}
