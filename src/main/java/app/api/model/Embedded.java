/*
 * Gson-bound holder for embedded, featured and related items, a thumbnail, subject concepts and
 * locations. Each field stays null unless its key is present in the JSON.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Embedded {

    /**
     * The explicit null initializers mean an absent key yields null, not an empty list. Callers
     * must null-check each list before iterating it.
     */
    @SerializedName("mediaEmbedded") @Expose private List<ContentItem> mediaEmbedded = null;
    @SerializedName("mediaFeatured") @Expose private List<ContentItem> mediaFeatured = null;
    @SerializedName("mediaRelated") @Expose private List<RelatedItem> mediaRelated = null;
    @SerializedName("mediaThumbnail") @Expose private LinkedImage mediaThumbnail = null;
    @SerializedName("subjects") @Expose private List<Concept> subjects = null;
    @SerializedName("locations") @Expose private List<Location> locations = null;

    public List<Location> getLocations() { return locations; }
    public List<ContentItem> getMediaEmbedded() { return mediaEmbedded; }
    public List<RelatedItem> getMediaRelated() { return mediaRelated; }
    public LinkedImage getMediaThumbnail() { return mediaThumbnail; }
    public List<Concept> getSubjects() { return subjects; }

}
