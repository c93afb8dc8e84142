package app.content4

import app.api.model.Links

/**
 * Equality comes from linkType alone, so equal strings act as the same HashMap key.
 */
data class AbcLinkType constructor(
    val linkType: String
){
    companion object LinkTypeCompanion {
        val live = AbcLinkType("live")
        val self = AbcLinkType("self")
        val topicContent = AbcLinkType("terminus:topiccontent")
        val teasable = AbcLinkType("terminus:teasable")
        val content = AbcLinkType("terminus:content")
        val webview = AbcLinkType("terminus:webview")
        val brisbane = AbcLinkType("TerminusBrisbaneTerminusBrisbanebrisbane")
        val sydney = AbcLinkType("TerminusSydneyTerminusSydneysydney")

        /**
         * A link missing from the input has no key in the result. Terminus links are looked up by
         * short name and stored under their full link type.
         */
        fun mapByLink(links: Links): Map<AbcLinkType, String> {

            val map = HashMap<AbcLinkType, String>()

            links.self?.let { map[self] = it.href }
            // Each terminus read is guarded by hasTerminusLink, so only links that are present are
            // read.
            if(links.hasTerminusLink("content")) {
                map[content] = links.getTerminusLink("content")
            }
            links.live?.let { map[live] = it.href }
            if(links.hasTerminusLink("teasable")) {
                map[teasable] = links.getTerminusLink("teasable")
            }
            if(links.hasTerminusLink("topiccontent")) {
                map[topicContent] = links.getTerminusLink("topiccontent")
            }
            if(links.hasTerminusLink("webview")) {
                map[webview] = links.getTerminusLink("webview")
            }
            if(links.hasTerminusLink("brisbane")) {
                map[brisbane] = links.getTerminusLink("brisbane")
            }
            if(links.hasTerminusLink("sydney")) {
                map[sydney] = links.getTerminusLink("sydney")
            }

            return map
        }
    }
}
