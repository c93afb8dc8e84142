package app.renrifen

import android.net.Uri
import java.util.regex.Pattern

object ArticleIdExtractor {
  /**
   * Extract an article ID from an article URL.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  @JvmStatic
  fun extractArticleId(url: Uri): String? {
    return extractIdForPrefixes(
      url,
      supportedPrefixRegexGroup = "(?:news|life|triplej|newsapp|chinese|indonesian|tok-pisin|everyday|foreign)"
    )
  }

  /**
   * Extract an article ID from a string containing an article URL.
   */
  @JvmStatic
  fun extractIdFromString(urlString: String): String = try {
    val uri = Uri.parse(urlString)
    // Blank rather than null when nothing matches or parsing throws.
    extractArticleId(uri) ?: ""
  } catch (e: Exception) {
    ""
  }

  /**
   * Extract an article ID from an article URL with a given list of prefixes instead of the
   * default prefix list.
   *
   * @param url The article url as a 'Uri'.
   * @param supportedPrefixRegexGroup The prefixes to use a Regex formatted string. eg. "(?:news|life|triplej)".
   */
  @JvmStatic
  fun extractIdForPrefixes(url: Uri, supportedPrefixRegexGroup: String): String? {
    // The ID is the last all-digit path segment, followed only by the end, a query or a fragment:
    // ".../news/story/12345?x=1" yields "12345". The host must be a single lowercase label before
    // the domain.
    val matcher = Pattern.compile(
      "https?://[0-9a-z-]+\\.broadcaster\\.example/" +
        supportedPrefixRegexGroup +
        "/(?:.*/)?(\\d+)(?:\$|#.*|\\?.*)"
    )
      .matcher(url.toString())
    return if (matcher.find()) {
      matcher.group(1)
    } else null
  }

  /**
   * Extracts the votes ID from a votes page URL.
   */
  @JvmStatic
  fun extractVotesId(url: Uri): String? {
    val matcher = Pattern.compile(
      "https?://[0-9a-z-]+\\.broadcaster\\.example/" +
        "radio/programs/australia-votes/" +
        "(?:.*/)?(\\d+)"
    )
      .matcher(url.toString())
    return if (matcher.find()) {
      matcher.group(1)
    } else null
  }
}
