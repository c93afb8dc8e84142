/*
 * Extends ArticleSummary with the extra values that toSummary needs to build a LinkReferrer. The
 * first constructor only forwards its arguments to ArticleSummary, leaving the added fields null
 * or zero and mediaType at CORE_MEDIA. The second maps a TopicItem's topic through ArticleMapper,
 * passes the result through the first constructor, then fills the added fields, turning null or
 * empty strings into "". getBody is overridden to return url.
 */
package app.model;

import app.ads.model.AdAsset;
import app.ads.model.ArticleSummary;
import app.ads.model.AspectRatio;
import app.ads.model.ImageSize;

import app.analytics.AppIdKt;
import app.analytics.LinkReferrer;

import app.content.TopicItem;

import app.apollo.analytics.ContentSource;

import app.renrifen.ArticleMapper;

import app.topics2.TopicAggregation;

import topstories.TopStoriesTracker;

import java.util.List;
import java.util.Map;

public class ExampleModel extends ArticleSummary {
  public String title2;
  public ContentSource mediaType = ContentSource.CORE_MEDIA;
  public int position;
  public int total;
  public String album;
  public String artist;
  public String imageUrl2;
  public String subtitle;
  public String url;

  public ExampleModel(
      AdAsset primaryAsset,
      int x,
      String height,
      Integer width,
      Integer aspectRatio,
      String title,
      String artist,
      Map<String, String> metadata,
      String imageUrl,
      String imageUrl2,
      String url,
      String image,
      Map<AspectRatio, Map<ImageSize, String>> areaDisplay,
      String block2,
      String block3,
      String date,
      boolean showThumb,
      boolean showImageDescription,
      String key,
      String kind,
      List<String> asset,
      List<String> group) {
    // ArticleSummary takes the two boolean flags first and the date before artist, so this order
    // differs from this constructor's parameter list.
    super(
        showImageDescription,
        showThumb,
        x,
        height,
        width,
        aspectRatio,
        title,
        date,
        artist,
        imageUrl,
        block2,
        block3,
        imageUrl2,
        image,
        url,
        metadata,
        areaDisplay,
        primaryAsset,
        key,
        kind,
        asset,
        group);
  }

  public static LinkReferrer toSummary(ArticleSummary article, int analyticsId) {
    if (article instanceof ExampleModel) {
      ExampleModel summary = (ExampleModel) article;
      ContentSource source;
      try {
        // Looks up the ContentSource constant with the same name as the media type; only an
        // IllegalArgumentException falls back to CORE_MEDIA.
        source = ContentSource.valueOf(summary.getMediaType().name());
      } catch (IllegalArgumentException ex) {
        source = ContentSource.CORE_MEDIA;
      }
      // analyticsId picks the referrer: 0 gives the top-stories screen URL, 1 an app id for
      // "://screen/mytopics", and 2 the topic URI plus "/" and the title, so title "Sports" gives
      // topicUri()+"/Sports"; any other id gives "".
      String referrer = analyticsId == 0 ? TopStoriesTracker.Companion.topStoriesScreenUrl() :
          analyticsId == 1 ? AppIdKt.buildAppId("://screen/mytopics")
              : analyticsId == 2 ? TopicAggregation.Companion.topicUri() + "/" + summary.getTitle3()
              : "";
      // A null or empty body or second image URL is sent as the literal string "null", not as a
      // null reference.
      return new LinkReferrer(summary.getTitle3(), source, summary.getPosition(),
          summary.getArtist(), summary.getAlbum(), referrer,
          summary.getBody() == null || summary.getBody().isEmpty() ? "null" : summary.getBody(),
          summary.getImageUrl2() == null || summary.getImageUrl2().isEmpty() ? "null"
              : summary.getImageUrl2(), summary.getTotal());
    }
    return null;
  }

  public ExampleModel(
      TopicItem item,
      int x,
      String height,
      Integer width,
      Integer aspectRatio,
      String title,
      String artist,
      String subtitle,
      Map<String, String> metadata,
      String imageUrl,
      String imageUrl2,
      ContentSource core_media,
      int position,
      String artistValue,
      String albumValue,
      String subtitleValue,
      String image,
      String imageUrlValue,
      int total,
      String description,
      Map<AspectRatio, Map<ImageSize, String>> dimensions,
      String block2,
      String block3,
      boolean showThumb,
      boolean showImageDescription,
      String key,
      String kind,
      List<String> asset2,
      List<String> group) {
    // Arguments pass by position, not by name: subtitle fills the first constructor's artist slot,
    // description its imageUrl slot, imageUrl its imageUrl2 slot, imageUrl2 its url slot, and
    // artist its date slot.
    this(ArticleMapper.toArticleSummary(item.getTopic()), x, height, width, aspectRatio,
        title, subtitle, metadata, description, imageUrl, imageUrl2, image, dimensions, block2,
        block3, artist, showThumb, showImageDescription, key, kind, asset2, group);
    this.title2 = item.getTitle();
    this.mediaType = core_media;
    this.position = position;
    this.total = total;
    // These fields come from the Value parameters, not from the like-named ones passed above, and
    // they are not null right after this constructor.
    this.artist = artistValue == null || artistValue.isEmpty() ? "" : artistValue;
    this.album = albumValue == null || albumValue.isEmpty() ? "" : albumValue;
    this.subtitle = subtitleValue == null || subtitleValue.isEmpty() ? "" : subtitleValue;
    // url, which getBody returns, is taken from the image argument.
    this.url = image == null || image.isEmpty() ? "" : image;
    this.imageUrl2 = imageUrlValue == null || imageUrlValue.isEmpty() ? "" : imageUrlValue;
  }

  public String getTitle3() {
    return title2;
  }

  public ContentSource getMediaType() {
    return mediaType;
  }

  public int getPosition() {
    return position;
  }

  public int getTotal() {
    return total;
  }

  public String getAlbum() {
    return album;
  }

  public String getArtist() {
    return artist;
  }

  public String getImageUrl2() {
    return imageUrl2;
  }

  @Override
  public String getBody() {
    return url;
  }
}
