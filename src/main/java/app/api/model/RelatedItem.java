/*
 * Gson-bound entry from Embedded's mediaRelated list. It holds links, a canonical URL, source,
 * type, featured media references, id, language, attribution, title and an alternate title.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedItem {

    /**
     * Uses the same Links type as MediaContent, so each related item carries its own set of links.
     */
    @SerializedName("_links") @Expose private Links links;

    @SerializedName("canonicalURL") @Expose private String canonicalUrl;

    @SerializedName("contentSource") @Expose private String contentSource;
    @SerializedName("docType") @Expose private String docType;
    /**
     * Holds id/docType references only, like MediaContent's featuredMedia.
     */
    @SerializedName("featuredMedia") @Expose private List<MediaReference> featuredMedia;
    @SerializedName("id") @Expose private String id;
    @SerializedName("lang") @Expose private String lang;
    @SerializedName("attribution") @Expose private String attribution;
    @SerializedName("title") @Expose private String title;

    @SerializedName("titleAlt") @Expose private ImageSizes titleAlt;

    // Getters
    public String getDocType() { return docType; }
    public String getId() { return id; }


}
