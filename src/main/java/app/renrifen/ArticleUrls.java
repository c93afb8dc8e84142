package app.renrifen;

public class ArticleUrls {


  /**
   * Null gives an empty string; otherwise the id is normalized first and then appended to the
   * fixed news base path.
   */
  public static String articleUrl(final String identifier) {
    if (identifier == null) {
      return "";
    }
    String normalizedId = normalizeId(identifier);
    return toAbsoluteUrl(normalizedId);
  }

  public static String toAbsoluteUrl(final String url) {
    if (url == null) {
      return "";
    }

    return "http://app.publisher.example/news/" + url;
  }

  public static String normalizeId(final String id) {
    if (id == null) {
      return "";
    }
    return ArticleIdExtractor.extractIdFromString(id);
  }

  /**
   * The app's article URL for an article's full web URL: the article id from it under the news
   * base path (an empty string when the URL is null).
   */
  public static String getAppArticleUrlByFullUrl(final String fullUrl) {
    return articleUrl(fullUrl);
  }

  /**
   * Null and teaser, article or video in any case are known; every other value counts as unknown.
   */
  public static boolean isUnknownType(String docType) {
    if (docType == null) {
      return false;
    }

    if (docType.equalsIgnoreCase("teaser")) {
      return false;
    }

    if (docType.equalsIgnoreCase("article")) {
      return false;
    }

    if (docType.equalsIgnoreCase("video")) {
      return false;
    }

    return true;
  }
}
