/*
 * Defines the known link relations as LinkType constants and collects the URLs of a Links payload
 * into a map keyed by them. Because equality comes from the linkType string of this data class, a
 * LinkType built elsewhere with the same string finds the same entry.
 */
package app.content4

import app.api.model.Links

data class LinkType constructor(
    val linkType: String
){
    companion object LinkTypeCompanion {
        val live = LinkType("live")
        val self = LinkType("self")
        val topicContent = LinkType("terminus:topiccontent")
        val teasable = LinkType("terminus:teasable")
        val content = LinkType("terminus:content")
        val webview = LinkType("terminus:webview")
        val brisbane = LinkType("TerminusBrisbaneTerminusBrisbanebrisbane")
        val sydney = LinkType("TerminusSydneyTerminusSydneysydney")

        /**
         * self and live are stored from their href only when present. Each terminus link is stored
         * only when hasTerminusLink reports it, so an absent relation leaves no key rather than a
         * null value.
         */
        fun mapByLink(links: Links): Map<LinkType, String> {

            val map = HashMap<LinkType, String>()

            links.self?.let { map[self] = it.href }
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
