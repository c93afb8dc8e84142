/*
 * Exposes a news item's canonical URL as a zero-argument function.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiNewsItem

class NewsTeaserCanonicalUrl(val item: ApiNewsItem) : () -> String {
    override fun invoke(): String = item.canonicalUrl()
}
