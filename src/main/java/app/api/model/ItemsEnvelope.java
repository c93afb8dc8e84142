/*
 * Top level of an item listing response. Gson fills the total count, the _embedded ItemList and
 * the _links block; the items themselves sit at getEmbedded().getItems().
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemsEnvelope {
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("_embedded")
    @Expose
    private ItemList embedded;
    @SerializedName("_links")
    @Expose
    private Links links;

    public Integer getCount() {
        return count;
    }

    public ItemList getEmbedded() {
        return embedded;
    }

    public Links getLinks() {
        return links;
    }

}
