/*
 * Exposes a news item's doc type as a zero-argument function.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiNewsItem

class NewsTeaserDocType(val item: ApiNewsItem) : () -> String {
    override fun invoke(): String = item.docType()
}
