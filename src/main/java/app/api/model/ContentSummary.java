/*
 * Gson-bound summary of one item: id, title, synopsis, a DateRange and a MediaSet, each read from
 * the JSON key of the same name. Any of these is null when its key is absent.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentSummary {

    /**
     * Start and end stay raw strings inside DateRange, and no date parsing happens in this class.
     */
    @SerializedName("dates") @Expose private DateRange dates;
    @SerializedName("id") @Expose private String id;
    @SerializedName("synopsis") @Expose private String synopsis;
    @SerializedName("title") @Expose private String title;
    @SerializedName("media") @Expose private MediaSet media;
    @SerializedName("count") @Expose private Integer count;

    public DateRange getDates() { return dates; }
    public String getId() { return id; }
    public MediaSet getMedia() { return media; }
    public String getSynopsis() { return synopsis; }
    public String getTitle() { return title; }

}
