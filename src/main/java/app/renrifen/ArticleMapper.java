/*
 * Turns content teasers and topic items into the app's summary and list-item models, and formats
 * the strings those models carry. toArticleList and toArticleListNonNull drive the per-item
 * mappers through RxJava and block until the list is built. toArticleDetail and toArticleListItem
 * read fields off a Teaser, strip HTML from the synopsis, build image renditions and read media
 * flags gated by RemoteConfig. Relative time text comes from formatTimestampString, which chooses
 * the published or updated time and passes it to formatTimestamp.
 */
package app.renrifen;

import app.ads.model.AdAsset;
import app.ads.model.ArticleSummary;
import app.content4.EmbeddedLocation;
import app.content4.LinkType;
import app.content4.Subject;
import app.content4.Teaser;
import app.content4.TopicItem;
import app.base.RemoteConfig;
import app.location.search.UserLocation;
import app.model.ExampleModel;
import app.apollo.analytics.ContentSource;

import io.reactivex.Observable;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

// converts ContentV4 articles objects to application Article model objects
public class ArticleMapper {

  /**
   * Picks a phrase by how far targetTime lies before today. Under 60 seconds gives "Just now",
   * under 60 minutes gives minutes, under 120 minutes gives about 1h, and under 24 hours gives
   * hours or yesterday. Under 7 days gives the weekday, and anything older gives the full date. A
   * true proxy prefixes "Updated".
   */
  @Deprecated
  public static String formatTimestamp(final ZonedDateTime today,
                                       final ZonedDateTime targetTime,
                                       final Boolean proxy) {
    // The am/pm marker is lowercased and appended to each clock time, so "PM" gives a suffix like
    // "3:05pm".
    String slug = targetTime.format(DateTimeFormatter.ofPattern("a")).toLowerCase();
    // Each difference counts whole units from targetTime to today. A future targetTime gives
    // negative values, so it falls into the "Just now" branch.
    long dayDiff = org.threeten.bp.temporal.ChronoUnit.DAYS.between(targetTime, today);
    long hourDiff = org.threeten.bp.temporal.ChronoUnit.HOURS.between(targetTime, today);
    long minuteDiff = org.threeten.bp.temporal.ChronoUnit.MINUTES.between(targetTime, today);

    if (org.threeten.bp.temporal.ChronoUnit.SECONDS.between(targetTime, today) < 60) {
      return proxy ? "Updated just now" : "Just now";
    }

    if (minuteDiff < 60) {
      return (proxy ? "Updated " : "") + minuteDiff + "m ago";
    }

    // Example: 95 minutes is not under 60 but is under 120, so the result is "About 1h ago".
    if (minuteDiff < 2 * 60) {
      return proxy ? "Updated about 1h ago" : "About 1h ago";
    }

    if (hourDiff < 24) {
      // Example: at 09:00, a time 14 hours earlier (19:00 the day before) gives "Yesterday at
      // 7:00pm". A gap of 12 hours or less across midnight still reads "About Nh ago".
      if (hourDiff > 12 && !today.toLocalDate().equals(targetTime.toLocalDate())) {
        DateTimeFormatter ald = DateTimeFormatter.ofPattern("h:mm");
        return proxy ? "Updated yesterday at " + targetTime.format(ald) + slug
            : "Yesterday at " + targetTime.format(ald) + slug;
      } else {
        return (proxy ? "Updated about " : "About ") + hourDiff + "h ago";
      }

    } else if (dayDiff < 7) {
      return (proxy ? "Updated " : "") +
          targetTime.format(DateTimeFormatter.ofPattern("E' at 'h:mm")) + slug;
    } else {
      return (proxy ? "Updated " : "") +
          targetTime.format(DateTimeFormatter.ofPattern("d MMM yyyy' at 'h:mm")) + slug;
    }
  }

  /**
   * formats a UserLocation into a displayable string eg Clarence, NSW 2000
   *
   * @param userLocation The location of the user
   * @return A formatted string (or empty string if there is no userLocation)
   */
  public static String formatDateline(final UserLocation userLocation) {
    if (userLocation.isEmpty()) {
      return "";
    }

    // Any null part prints as the text "null".
    return String.format("%s, %s %s",
        userLocation.getName(),
        userLocation.getState(),
        userLocation.getPostcode());
  }

  /**
   * Returns a new mutable list that is empty for null or empty input. Titles keep their order, and
   * null titles are kept too.
   */
  public static List<String> extractTagNames(final List<EmbeddedLocation> embeddedLocations) {
    ArrayList<String> tags = new ArrayList<>();
    if (embeddedLocations == null || embeddedLocations.isEmpty()) {
      return tags;
    }

    for (EmbeddedLocation embeddedLocation : embeddedLocations) {
      tags.add(embeddedLocation.getTitle());
    }
    return tags;
  }

  /**
   * A null subjects list gives an empty list, and subject titles are added in order.
   */
  public static List<String> extractAuthorNames(final List<Subject> subjects) {
    final List<String> values = new ArrayList<>();
    if (subjects != null) {
      for (Subject s : subjects) {
        values.add(s.getSubjectTitle());
      }
    }
    return values;
  }

  /**
   * Both arguments null gives an empty string. The timestamp is always parsed as ISO date-time,
   * and any failure to parse it also gives an empty string.
   */
  @Deprecated
  public static String formatTimestampString(String yttrium,
                                             final String caesium) {
    if (yttrium == null && caesium == null) {
      return "";
    }
    // Example: (published, null) formats the published time plainly, while (null, updated) uses
    // the updated time with the "Updated" prefix. When both are given, the second is used only if
    // it differs from the first.
    Boolean proxy = caesium != null && !caesium.equals(yttrium);
    try {
      final String timestamp = (proxy ? caesium : yttrium);
      // Converted to the device's default zone, so the calendar-date check in formatTimestamp
      // compares local days.
      ZonedDateTime targetTime = ZonedDateTime.parse(timestamp, DateTimeFormatter.ISO_DATE_TIME)
          .withZoneSameInstant(ZoneId.systemDefault());
      return formatTimestamp(ZonedDateTime.now(), targetTime, proxy);
    } catch (Throwable th) {
      return "";
    }
  }

  /**
   * Copies the topic fields in order; the sixth argument is always false.
   */
  public static AdAsset toArticleSummary(TopicItem topic) {
    return new AdAsset(
        topic.getId(),
        topic.getName(),
        topic.getVariantId(),
        topic.getModuleId(),
        topic.getLabel(),
        false,
        topic.getMandatory(),
        topic.isNews());
  }

  /**
   * Returns hasAudio only when RemoteConfig shows media indicators. A null flag, or indicators
   * turned off, gives false.
   */
  public static boolean isPinned(Teaser article) {
    if (RemoteConfig.INSTANCE.isMediaIndicatorsVisible() && article.getHasAudio() != null) {
      return article.getHasAudio();
    }

    return false;
  }

  /**
   * Same gating as isPinned, but reads hasVideo.
   */
  public static boolean isFeatured(Teaser article) {
    if (RemoteConfig.INSTANCE.isMediaIndicatorsVisible() && article.getHasVideo() != null) {
      return article.getHasVideo();
    }

    return false;
  }

  /**
   * Declared to throw Exception so it fits RxJava's Predicate for the filter in
   * toArticleListNonNull.
   */
  public static boolean hasItem(Teaser item) throws Exception {
    return item != null;
  }

  public static ArticleSummary toArticle(Teaser item) throws Exception {
    return toArticleDetail(item, null);
  }

  /**
   * Items with no identifier are dropped in toArticleList before positions are assigned.
   */
  public static boolean hasContent(Teaser item) throws Exception {
    return item != null && item.getIdentifier() != null;
  }

  /**
   * position is a 1-based counter stored 0-based as position - 1; item.getLinks() must not be null.
   */
  public static ArticleSummary toArticleListItem(app.content.TopicItem topicItem, int index, Teaser item, Integer position) throws Exception {
    // topicItem.getTopic() must be non-null. A null variant id marks the source as TERMINUS,
    // otherwise RECOMMENDATION. Published and updated dates are passed through raw here, not
    // formatted.
    return new ExampleModel(
        topicItem,
        item.getImportance(),
        item.getDocType(),
        item.getDuration(),
        item.getProgramId(),
        item.getGenre(),
        item.getIdentifier(),
        item.getTitle(),
        item.getTitles(),
        item.getLinks().get(LinkType.LinkTypeCompanion.getWebview()),
        item.getCanonicalUrl(),
        topicItem.getTopic().getVariantId() == null ?
            ContentSource.TERMINUS : ContentSource.RECOMMENDATION,
        position - 1,
        topicItem.getUri(),
        topicItem.getTopic().getModuleId(),
        "",
        item.getRecipeId(),
        topicItem.getTopic().getVariantId(),
        index,
        HtmlUtils.stripHtml(item.getSynopsis()),
        ImageRenditions.renditionsFor(item),
        item.getPublishedDate(),
        item.getUpdatedDate(),
        isFeatured(item),
        isPinned(item),
        item.getLanguage(),
        item.getContentSource(),
        extractAuthorNames(item.getEmbeddedSubjects()),
        extractTagNames(item.getEmbeddedLocations()));
  }

  /**
   * Null counts as the default section. "top_stories" and "hack_by_triplej" match ignoring case,
   * and anything else is not default.
   */
  public static boolean isDefaultSection(final String section) {
    if (section == null) {
      return true;
    } else if (section.equalsIgnoreCase("top_stories")) {
      return true;
    } else if (section.equalsIgnoreCase("hack_by_triplej")) {
      return true;
    }

    return false;
  }

  /**
   * The published time is formatted plainly. The updated time is passed as the second argument, so
   * it gets the "Updated" prefix, or becomes empty when it is null.
   */
  public static ArticleSummary toArticleDetail(final Teaser item,
                                               final AdAsset ad) {
    ArticleSummary result = new ArticleSummary(
        isPinned(item),
        isFeatured(item),
        item.getImportance(),
        item.getDocType(),
        item.getDuration(),
        item.getProgramId(),
        item.getGenre(),
        item.getIdentifier(),
        item.getTitle(),
        HtmlUtils.stripHtml(item.getSynopsis()),
        formatTimestampString(item.getPublishedDate(), null),
        formatTimestampString(null, item.getUpdatedDate()),
        item.getLinks().get(LinkType.LinkTypeCompanion.getWebview()),
        item.getCanonicalUrl(),
        item.getRecipeId(),
        item.getTitles(),
        ImageRenditions.renditionsFor(item),
        ad,
        item.getLanguage(),
        item.getContentSource(),
        extractAuthorNames(item.getEmbeddedSubjects()),
        extractTagNames(item.getEmbeddedLocations()));

    // Enabled only when the item has no content link.
    result.setEnabled(item.getLinks().get(LinkType.LinkTypeCompanion.getContent()) == null);
    return result;
  }

  /**
   * A null list gives null, while an empty list gives an empty list.
   */
  public static List<ArticleSummary> toArticleList(app.content.TopicItem topicItem, List<Teaser> list, int index) {
    if (list == null) {
      return null;
    }

    // Filtering runs before zipping, so positions count only the items kept; the range ends at
    // list.size(), which is never fewer. Example: [A, B with no id, C] maps A at position 1 and C
    // at 2, stored as 0 and 1.
    return Observable.fromIterable(list)
        .filter(ArticleMapper::hasContent)
        .zipWith(Observable.range(1, list.size()), (item, position) -> toArticleListItem(topicItem, index, item, position))
        .toList()
        .blockingGet();
  }

  /**
   * Unlike toArticleList, empty input also returns null. Null items are dropped, and each
   * remaining item goes through toArticleDetail with no ad.
   */
  public static List<ArticleSummary> toArticleListNonNull(final List<Teaser> list) {
    if (list == null || list.isEmpty()) {
      return null;
    }

    return Observable.fromIterable(list)
        .filter(ArticleMapper::hasItem)
        .map(ArticleMapper::toArticle)
        .toList()
        .blockingGet();
  }
}
