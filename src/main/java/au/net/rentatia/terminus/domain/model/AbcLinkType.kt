/*
 * Defines the known link types as private instances exposed through read-only getters, and gathers
 * an API links object into a map from link type to URL string. The self and live entries come from
 * the href of their own properties. The other entries come from terminus links looked up by name,
 * and each is added only when hasTerminusLink reports true. Because AbcLinkType is a data class,
 * callers can read the map with the getters or with any instance holding the same string.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiLinks

data class AbcLinkType(val linkType: String) {
    companion object {

        private val Self = AbcLinkType("self")
        private val Live = AbcLinkType("live")
        private val TerminusTopicContent = AbcLinkType("terminus:topiccontent")
        private val TerminusTeasable = AbcLinkType("terminus:teasable")
        private val TerminusContent = AbcLinkType("terminus:content")
        private val TerminusWebview = AbcLinkType("terminus:webview")
        private val TerminusBrisbane = AbcLinkType("TerminusBrisbaneTerminusBrisbanebrisbane")
        private val TerminusSydney = AbcLinkType("TerminusSydneyTerminusSydneysydney")

        val live: AbcLinkType
            get() = Live

        val self: AbcLinkType
            get() = Self

        val terminusBrisbane: AbcLinkType
            get() = TerminusBrisbane

        val terminusContent: AbcLinkType
            get() = TerminusContent

        val terminusSydney: AbcLinkType
            get() = TerminusSydney

        val terminusTeasable: AbcLinkType
            get() = TerminusTeasable

        val terminusTopicContent: AbcLinkType
            get() = TerminusTopicContent

        val terminusWebview: AbcLinkType
            get() = TerminusWebview

        @JvmStatic
        fun apiToDomain(links: ApiLinks): Map<AbcLinkType, String> {
            val map = mutableMapOf<AbcLinkType, String>()

            // A missing self or live link adds no entry, so a links object without any known link
            // gives an empty map.
            links.self?.let { that -> map[self] = that.href }

            // Each terminus link is checked and then fetched with the same name; only a true
            // result from the check adds the entry, otherwise that key is left out.
            if (links.hasTerminusLink("content") == true) {
                val i = links.getTerminusLink("content")
                map[terminusContent] = i
            }

            links.live?.let { map[live] = it.href }

            if (links.hasTerminusLink("teasable") == true) {

                val i = links.getTerminusLink("teasable")
                map[terminusTeasable] = i

            }

            if (links.hasTerminusLink("topiccontent") == true) {

                val i = links.getTerminusLink("topiccontent")
                map[terminusTopicContent] = i

            }

            if (links.hasTerminusLink("webview") == true) {

                val i = links.getTerminusLink("webview")
                map[terminusWebview] = i

            }

            // The names brisbane and sydney fill the keys whose strings are defined above as they
            // stand.
            if (links.hasTerminusLink("brisbane") == true) {
                val i = links.getTerminusLink("brisbane")
                map[terminusBrisbane] = i
            }

            if (links.hasTerminusLink("sydney") == true) {

                val i = links.getTerminusLink("sydney")
                map[terminusSydney] = i

            }

            return map
        }
    }
}
