/*
 * Gson-bound top-level result page. "_embedded" holds a ContentList of MediaContent items, and
 * "_links" supplies links such as next. count is a boxed Integer that is null when absent.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {

    @SerializedName("_embedded") @Expose private ContentList embedded;
    @SerializedName("_links") @Expose private Links links;
    @SerializedName("count") @Expose private Integer count;

    public Integer getCount() { return count; }
    public ContentList getEmbedded() { return embedded; }
    public Links getLinks() { return links; }

}
