/*
 * Consumer of teaser lists; the implementations here either report them or ignore them.
 */
package app.saved2

import app.teaser2.TeaserState

interface TeaserSink {
    fun accept(teasers: List<TeaserState>)
}
