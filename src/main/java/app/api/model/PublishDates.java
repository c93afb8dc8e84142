/*
 * Publication timestamps kept as raw strings exactly as they arrive in JSON. No date parsing
 * happens here, so callers parse published, updated and expires themselves; displayPublished is
 * read from its own key, independently of published.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublishDates {

    @SerializedName("published")
    @Expose
    private String published;
    @SerializedName("displayPublished")
    @Expose
    private String displayPublished;
    @SerializedName("updated")
    @Expose
    private String updated;
    @SerializedName("expires")
    @Expose
    private String expires;

    public String getDisplayPublished() {
        return displayPublished;
    }

    public String getExpires() {
        return expires;
    }

    public String getPublished() {
        return published;
    }

    public String getUpdated() {
        return updated;
    }
}
