/*
 * Holds a list of articles, the index of the selected one and an optional link referrer.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import au.net.rentatia.apollo.domain.models.ArticleProperties
import unnamed.LinkReferrer

data class ArticleData(val items: List<ArticleProperties>, val index: Int, val linkReferrer: LinkReferrer?)
