/*
 * Gson-bound model of one content item, as listed in a ContentList. It carries identity and type
 * (id, docType, genre, contentSource), text (title, synopsis and their alternate forms), dates,
 * channel, duration, media, subjects, keywords, and references to embedded and featured media. The
 * "_links" and "_embedded" keys map to Links and Embedded. "canonicalURL", "canonicalURI" and
 * "programID" map to differently cased Java names. The class exposes only getters, and each object
 * field or boxed number is null when its key is absent.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaContent {

    @SerializedName("contextSettings") @Expose private FeatureConfig contextSettings;
    @SerializedName("_links") @Expose private Links links;
    @SerializedName("_embedded") @Expose private Embedded embedded;

    /**
     * The two keys differ only in their last letter and map to separate fields. Neither falls back
     * to the other when missing.
     */
    @SerializedName("canonicalURL") @Expose private String canonicalUrl;
    @SerializedName("canonicalURI") @Expose private String canonicalUri;

    @SerializedName("dates") @Expose private PublishDates dates;

    @SerializedName("docType") @Expose private String docType;
    @SerializedName("genre") @Expose private String genre;
    /**
     * Each entry holds just a docType and an id, not the referenced item itself.
     */
    @SerializedName("embeddedMedia") @Expose private List<MediaReference> embeddedMedia;
    @SerializedName("featuredMedia") @Expose private List<MediaReference> featuredMedia;

    @SerializedName("channel") @Expose private Tag channel;
    /**
     * Boxed, so a missing duration stays null and is distinguishable from 0; programId works the
     * same way.
     */
    @SerializedName("duration") @Expose private Integer duration;
    @SerializedName("programID") @Expose private Integer programId;

    @SerializedName("id") @Expose private String id;
    /**
     * Primitive, so an absent or null "importance" reads as 0, and callers cannot tell it from an
     * explicit 0.
     */
    @SerializedName("importance") @Expose private int importance;
    @SerializedName("target") @Expose private LinkTarget target;

    @SerializedName("contentSource") @Expose private String contentSource;
    /**
     * Holds the now/next pair from LiveSchedule.
     */
    @SerializedName("live") @Expose private LiveSchedule live;
    @SerializedName("media") @Expose private MediaSet media;
    @SerializedName("keywords") @Expose private List<String> keywords;
    @SerializedName("subjects") @Expose private List<Concept> subjects;
    @SerializedName("lang") @Expose private String lang;
    @SerializedName("source") @Expose private String source;
    @SerializedName("synopsis") @Expose private String synopsis;
    /**
     * Holds an lg/sm pair of strings, separate from the plain synopsis above.
     */
    @SerializedName("synopsisAlt") @Expose private Synopses synopsisAlt;
    @SerializedName("title") @Expose private String title;
    @SerializedName("titleAlt") @Expose private ImageSizes titleAlt;

    public String getCanonicalUri() { return canonicalUri; }
    public String getCanonicalUrl() { return canonicalUrl; }
    public Tag getChannel() { return channel; }
    public String getContentSource() { return contentSource; }
    public FeatureConfig getContextSettings() { return contextSettings; }
    public PublishDates getDates() { return dates; }
    public String getDocType() { return docType; }
    public Integer getDuration() { return duration; }
    public Embedded getEmbedded() { return embedded; }
    public List<MediaReference> getEmbeddedMedia() { return embeddedMedia; }
    public List<MediaReference> getFeaturedMedia() { return featuredMedia; }
    public String getGenre() { return genre; }
    public String getId() { return id; }
    public int getImportance() { return importance; }
    public List<String> getKeywords() { return keywords; }
    public String getLang() { return lang; }
    public Links getLinks() { return links; }
    public LiveSchedule getLive() { return live; }
    public MediaSet getMedia() { return media; }
    public Integer getProgramId() { return programId; }
    public List<Concept> getSubjects() { return subjects; }
    public String getSynopsis() { return synopsis; }
    public Synopses getSynopsisAlt() { return synopsisAlt; }
    public LinkTarget getTarget() { return target; }
    public String getTitle() { return title; }
    public ImageSizes getTitleAlt() { return titleAlt; }


}
