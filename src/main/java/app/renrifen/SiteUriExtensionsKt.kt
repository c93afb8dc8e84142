package app.renrifen

import android.net.Uri
import app.base.RemoteConfig
import app.content4.ContentUri

/**
 * Appends, so any existing utm_ values stay and duplicates are added.
 */
fun Uri.addCampaignParams(): Uri {
  // Add UTM tracking parameters for shared content
  return buildUpon()
    .appendQueryParameter("utm_source", "broadcaster_app")
    .appendQueryParameter("utm_medium", "content_shared")
    .appendQueryParameter("utm_campaign", RemoteConfig.utmCampaignTeaserDataSharing)
    .appendQueryParameter("utm_content", "other")
    .build()
}

/**
 * Rewrites the URI's host/scheme/path to be what NewsApp uses internally. You should always call
 * this function before parsing the URI in the following scenarios:
 *
 * - When converting a web URL to an internal URI usable by ACM.
 * - When extracting an article ID via regular expressions. This ensures that the presence or
 *   absence of the `www.` in the host will not lead to a different ID.
 */
fun Uri.redirectToNewsappHost(): Uri = buildUpon().apply {
  // Any other host returns the original URI untouched; the return leaves the whole function, not
  // just apply.
  when (host) {
    "app.broadcaster.example" -> authority("app.broadcaster.example")
    "www.broadcaster.example" -> authority("app.broadcaster.example")
    "broadcaster.example" -> authority("app.broadcaster.example")
    else -> return this@redirectToNewsappHost
  }
  val pathSegments = pathSegments.toMutableList()
  if (pathSegments.isEmpty()) return this@redirectToNewsappHost
  // If the first segment is neither name, the original URI is returned and the host is not
  // rewritten either.
  when (pathSegments[0]) {
    "newsapp" -> pathSegments[0] = "news"
    "news" -> pathSegments[0] = "news"
    else -> return this@redirectToNewsappHost
  }
  path(pathSegments.joinToString("/"))
}.build()

fun Uri.toContentLink(): ContentUri? {
  val scheme = scheme ?: return null
  val host = host ?: return null
  // The last path segment is the content ID, so a URI with no path gives null.
  val contentId = pathSegments.lastOrNull() ?: return null

  return when {
    scheme == "coremedia" && (host == "dynamiccollection" || host == "collection") -> ContentUri.of(contentId, host, scheme)
    scheme == "recommendation" && host == "module" -> ContentUri.of(contentId, host, scheme)
    else -> null
  }
}

/**
 * Only the fragment is cut and a query stays, so ".../123?a=b#c" gives "123?a=b".
 */
val Uri.pathWithoutFragment: String
  get() = toString().substringAfterLast("/").substringBefore("#")

val Uri.isNewsappHost
  get() = host == "app.broadcaster.example"

// Refers to the site's main domain and all of its subdomains
val Uri.isSiteHost: Boolean
  get() = when {
    host == null -> false
    host == "broadcaster.example" -> true
    // The leading dot keeps look-alike hosts such as notbroadcaster.example from matching.
    host!!.endsWith(".broadcaster.example") -> true
    else -> false
  }

val Uri.hasOpenOnlineParam
  get() = try {
    getQueryParameter("open-online") == "true"
  } catch (ex: UnsupportedOperationException) {
    false
  }

/**
 * Needs https and a YYYY-MM-DD segment after /news/; there is no end anchor, so text after the
 * digits is allowed.
 */
val Uri.matchesArticleUrl: Boolean
  get() = Regex(
    """
          ^https://
          (?:broadcaster\.example|
          www\.broadcaster\.example|
          app\.broadcaster\.example|
          mobile\.broadcaster\.example|
          dev\.web\.staging-site\.example)
          /news/
          (\d{4}-\d{2}-\d{2}/)
          (.*/)?
          (\d+)
          (#.+)?
          """.trimIndent().replace("\n", "")
  )
    .containsMatchIn(toString())
val Uri.articleId: String?
  get() = ArticleIdExtractor.extractArticleId(this)

/**
 * Adds an 'itm_campaign' query parameter to https URLs on the site's own domain.
 */
fun Uri.addItmCampaign(): Uri =
  if (scheme == "https" && isSiteHost) {
    buildUpon().appendQueryParameter("itm_campaign", "newsapp").build()
  } else this
