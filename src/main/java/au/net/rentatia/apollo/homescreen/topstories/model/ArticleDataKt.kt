/*
 * Looks up the selected article. An index outside items throws IndexOutOfBoundsException.
 */
@file:JvmName("ArticleDataKt")

package au.net.rentatia.apollo.homescreen.topstories.model

import au.net.rentatia.apollo.domain.models.ArticleProperties

val ArticleData.targetArticle: ArticleProperties get() = items[index]
