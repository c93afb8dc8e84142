/*
 * Serializable data for one content card, covering identity, titles, text, timing, media, images,
 * topics and related items. Alternate titles live in the titles map under the short, large and
 * teaser keys, and the private getTitle(key) reads one or falls back to the main title for
 * getTitleLarge, getTitleShort and getTitleTeaser. Images are stored per aspect ratio and then per
 * size, and getImageUrl returns the exact size or else the last-declared size that is present. The
 * full constructor marks the item complete and swaps null collections for empty ones, while the
 * two smaller constructors leave it incomplete.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogTags;

/**
 * DataClass ItemProperties holds the properties of a card
 */
public class ItemProperties  extends CardProperties implements Serializable {

  /**
   * Keys into the titles map; the title getters look them up through getTitle(key).
   */
  public static final String SHORT_TITLE_KEY = "sm";
  public static final String LARGE_TITLE_KEY = "lg";
  public static final String TEASER_TITLE_KEY = "md";

  /**
   * These public flags back isRatingCard and isUtilityEditHomeCard, and no constructor or setter
   * in this class changes them, so they stay false unless a caller assigns the fields directly.
   */
  public boolean isRatingCard = false;
  public boolean isUtilityEditHomeCard = false;

  private boolean hasEmbeddedAudio;
  private boolean hasEmbeddedVideo;
  private int importance;
  private String docType;
  /**
   * Boxed so it can hold null, which getDuration returns unchanged.
   */
  private Integer duration;
  private String genre;
  private String id;
  private String title;
  private String description;
  private String timestamp;
  private String lastUpdated;
  private String url;
  private String canonicalUrl;
  private String recipeId;
  private String embeddedMediaDescription;
  private Map<String, String> titles;
  /**
   * Two-level map from aspect ratio to size to URL, read by getImageUrl.
   */
  private Map<AspectRatio, Map<ImageSize, String>> imageUrlMap;
  private Map<String, String> embeddedMediaMap;
  private List<TopicProperties> relatedTopics;
  private List<ItemProperties> relatedArticles;
  private ContextSettings contextSettings;
  private TopicProperties topic;
  /**
   * This is true only after the full constructor or setComplete(true), because the other two
   * constructors leave it false.
   */
  private boolean isComplete;
  private String language;
  private String source;
  private List<String> subjectTitles;
  private List<String> locations;
  private boolean isTitleCard;

  /**
   * Leaves every field at its default, so collection getters such as getTitles return null;
   * WebProperties builds on this constructor.
   */
  public ItemProperties() {
  }

  /**
   * Starts an incomplete item with empty titles, topics, images, media, related articles and
   * subject titles, while locations stays null.
   */
  public ItemProperties(String id, String docType) {
    this.id = id;
    this.docType = docType;
    this.titles = new HashMap<>();
    this.relatedTopics = new ArrayList<>();
    this.imageUrlMap = new HashMap<>();
    this.embeddedMediaMap = new HashMap<>();
    this.relatedArticles = new ArrayList<>();
    this.subjectTitles = new ArrayList<>();
  }

  /**
   * Genres that getTitleTeaser puts in front of the teaser title, matched against tagKey ignoring
   * case.
   */
  public enum GenresToTag {
    ANALYSIS("Analysis"),
    OPINION("Opinion");
    public final String tagKey;

    GenresToTag(String tagKey) {
      this.tagKey = tagKey;
    }
  }

  /**
   * Builds a complete item; the arguments are stored as given except that null collections are
   * replaced.
   */
  public ItemProperties(
      boolean hasEmbeddedAudio,
      boolean hasEmbeddedVideo,
      int importance,
      String docType,
      Integer duration,
      String genre,
      String id,
      String title,
      String description,
      String timestamp,
      String lastUpdated,
      String url,
      String canonicalUrl,
      String recipeId,
      String embeddedMediaDescription,
      Map<String, String> titles,
      Map<AspectRatio, Map<ImageSize, String>> imageUrlMap,
      Map<String, String> embeddedMediaMap,
      List<ItemProperties> relatedArticles,
      ContextSettings contextSettings,
      TopicProperties topic,
      String language,
      String source,
      List<String> subjectTitles,
      List<String> locations
  ) {
    this.hasEmbeddedAudio = hasEmbeddedAudio;
    this.hasEmbeddedVideo = hasEmbeddedVideo;
    this.importance = importance;
    this.docType = docType;
    this.duration = duration;
    this.genre = genre;
    this.title = title;
    this.id = id;
    this.description = description;
    this.timestamp = timestamp;
    this.lastUpdated = lastUpdated;
    this.url = url;
    this.canonicalUrl = canonicalUrl;
    this.recipeId = recipeId;
    this.embeddedMediaDescription = embeddedMediaDescription;
    // Null maps and lists become empty ones so later reads can iterate them directly;
    // relatedTopics has no parameter here and stays null until setRelatedTopics.
    this.titles = (titles != null) ? titles : new HashMap<>();
    this.imageUrlMap = (imageUrlMap != null) ? imageUrlMap : new HashMap<>();
    this.embeddedMediaMap = (embeddedMediaMap != null) ? embeddedMediaMap : new HashMap<>();
    this.relatedArticles = (relatedArticles != null) ? relatedArticles : new ArrayList<>();
    this.contextSettings = contextSettings;
    this.topic = topic;
    this.isComplete = true;
    this.language = language;
    this.source = source;
    this.subjectTitles = (subjectTitles != null) ? subjectTitles : new ArrayList<>();
    this.locations = (locations != null) ? locations : new ArrayList<>();
  }

  public String getCanonicalUrl() {
    return canonicalUrl;
  }

  public ContextSettings getContextSettings() {
    return contextSettings;
  }

  public String getDescription() {
    return description;
  }

  public String getDocType() {
    return docType;
  }

  public Integer getDuration() {
    return duration;
  }

  public String getEmbeddedMediaDescription() {
    return embeddedMediaDescription;
  }

  public Map<String, String> getEmbeddedMediaMap() {
    return embeddedMediaMap;
  }

  public String getGenre() {
    return genre;
  }

  public String getId() {
    return id;
  }

  /**
   * Returns null when the whole map is null, when the ratio has no entry, or when that entry is
   * empty.
   */
  public String getImageUrl(AspectRatio aspectRatio, ImageSize imageSize) {
    if (this.imageUrlMap == null) {
      return null;
    }
    Map<ImageSize,
        String> imageUrls = this.imageUrlMap.get(aspectRatio);
    if (imageUrls == null || imageUrls.size() == 0) {
      return null;
    }
    if (imageUrls.containsKey(imageSize)) {
      return imageUrls.get(imageSize);
    } else {
      // falls back to the largest size the map holds
      ImageSize[] sizes = ImageSize.values();
      // Example: with only THUMBNAIL and XLARGE stored and LARGE requested, the loop checks XLARGE
      // first and returns its URL; with only THUMBNAIL stored, it walks down to index 0 and
      // returns that.
      for (int i = sizes.length - 1; i >= 0; i--) {
        if (imageUrls.containsKey(sizes[i])) {
          return imageUrls.get(sizes[i]);
        }
      }
      return null;
    }
  }

  public Map<AspectRatio, Map<ImageSize, String>> getImageUrlMap() {
    return imageUrlMap;
  }

  public int getImportance() {
    return importance;
  }

  public String getLanguage() {
    return language;
  }

  public String getLastUpdated() {
    return lastUpdated;
  }

  public List<String> getLocations() {
    return locations;
  }

  public String getRecipeId() {
    return recipeId;
  }

  public List<ItemProperties> getRelatedArticles() {
    return relatedArticles;
  }

  public List<TopicProperties> getRelatedTopics() {
    return relatedTopics;
  }

  public String getSource() {
    return source;
  }

  public List<String> getSubjectTitles() {
    return subjectTitles;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Returns the "lg" entry if the key exists, otherwise the main title, which may itself be null.
   */
  public String getTitleLarge() {
    return getTitle(LARGE_TITLE_KEY);
  }

  public String getTitleShort() {
    return getTitle(SHORT_TITLE_KEY);
  }

  /**
   * Uses the teaser entry unless it is null or empty, in which case it uses the main title.
   */
  public String getTitleTeaser() {
    String title = (this.getTitle(TEASER_TITLE_KEY) != null && !this.getTitle(TEASER_TITLE_KEY).isEmpty())
        ? this.getTitle(TEASER_TITLE_KEY)
        : this.title;
    StringBuilder titleTeaser = new StringBuilder();

    // Example: a genre of "analysis" matches ANALYSIS ignoring case and yields "analysis: "
    // followed by the chosen title, keeping the stored genre's spelling; any other genre skips the
    // prefix.
    for (GenresToTag genre : GenresToTag.values()) {
      if (this.genre != null && this.genre.equalsIgnoreCase(genre.tagKey)) {
        titleTeaser = new StringBuilder().append(this.genre)
            .append(": ")
            .append(title);
        return titleTeaser.toString();
      }
    }

    // Without a genre prefix, a missing title becomes the empty string, so this method does not
    // return null.
    return title == null ? "" : title;
  }

  public Map<String, String> getTitles() {
    return titles;
  }

  public TopicProperties getTopic() {
    return topic;
  }

  public String getUrl() {
    return url;
  }

  public boolean hasEmbeddedAudio() {
    return hasEmbeddedAudio;
  }

  public boolean hasEmbeddedVideo() {
    return hasEmbeddedVideo;
  }

  public boolean isComplete() {
    return isComplete;
  }


  public boolean isRatingCard() {
    return this.isRatingCard;
  }

  public boolean isTitleCard() {
    return isTitleCard;
  }

  public boolean isUtilityEditHomeCard() {
    return this.isUtilityEditHomeCard;
  }

  /**
   * Writes the main title and two alternate titles to the debug log, then returns this so the call
   * can be chained.
   */
  public ItemProperties logTitle() {
    String title = this.title;
    Map<String, String> titles = this.titles;
    Log.d(LogTags.TAG, "title: " + title);
    // When the titles map is null, a single "No alt" line replaces the two alternate-title lines.
    if (titles == null) {
      Log.d(LogTags.TAG, "No alt");
    } else {
      // Indexes 0 and 2 of LogTags.keys are read, so that array needs at least three elements.
      String[] keys = LogTags.keys;
      String firstKey = keys[0];
      Log.d(LogTags.TAG, new StringBuilder().append(firstKey).append(": ").append(titles.get(firstKey)).toString());
      String thirdKey = keys[2];
      Log.d(LogTags.TAG, new StringBuilder().append(thirdKey).append(": ").append(titles.get(thirdKey)).toString());
    }
    return this;
  }

  public void setCanonicalUrl(String canonicalUrl) {
    this.canonicalUrl = canonicalUrl;
  }

  /**
   * Lets an item built by a smaller constructor be marked complete once its data has been filled
   * in.
   */
  public void setComplete(boolean complete) {
    isComplete = complete;
  }

  public void setContextSettings(ContextSettings contextSettings) {
    this.contextSettings = contextSettings;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDocType(String docType) {
    this.docType = docType;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  public void setEmbeddedMediaDescription(String embeddedMediaDescription) {
    this.embeddedMediaDescription = embeddedMediaDescription;
  }

  public void setEmbeddedMediaMap(Map<String, String> embeddedMediaMap) {
    this.embeddedMediaMap = embeddedMediaMap;
  }

  public void setGenre(String genre) {
    this.genre = genre;
  }

  public void setHasEmbeddedAudio(boolean hasEmbeddedAudio) {
    this.hasEmbeddedAudio = hasEmbeddedAudio;
  }

  public void setHasEmbeddedVideo(boolean hasEmbeddedVideo) {
    this.hasEmbeddedVideo = hasEmbeddedVideo;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Passing null here makes getImageUrl return null for every request.
   */
  public void setImageUrlMap(Map<AspectRatio, Map<ImageSize, String>> imageUrlMap) {
    this.imageUrlMap = imageUrlMap;
  }

  public void setImportance(int importance) {
    this.importance = importance;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setLastUpdated(String lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

  public void setRecipeId(String recipeId) {
    this.recipeId = recipeId;
  }

  public void setRelatedArticles(List<ItemProperties> relatedArticles) {
    this.relatedArticles = relatedArticles;
  }

  public void setRelatedTopics(List<TopicProperties> relatedTopics) {
    this.relatedTopics = relatedTopics;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setSubjectTitles(List<String> subjectTitles) {
    this.subjectTitles = subjectTitles;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTitleCard(boolean titleCard) {
    isTitleCard = titleCard;
  }

  /**
   * With a null map, the title getters fall back to the main title and logTitle logs "No alt".
   */
  public void setTitles(Map<String, String> titles) {
    this.titles = titles;
  }

  public void setTopic(TopicProperties topic) {
    this.topic = topic;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * A key that is present returns its value as is, even when that value is null or empty; only an
   * absent key or a null map falls back to the main title. Because of this, getTitleTeaser checks
   * for empty itself, while getTitleLarge and getTitleShort can return an empty string.
   */
  private String getTitle(String key) {
    return (this.getTitles() != null && this.getTitles().containsKey(key))
        ? this.getTitles().get(key)
        : this.getTitle();
  }
}
