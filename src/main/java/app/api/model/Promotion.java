/*
 * One promotional entry: title, description, media set and store links, each read from its JSON
 * key and returned by a getter. The JSON key is lowercase storelinks while the getter is
 * getStoreLinks.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promotion {

    @SerializedName("media")
    @Expose
    private MediaSet media;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("storelinks")
    @Expose
    private StoreLinks storelinks;
    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

    public MediaSet getMedia() {
        return media;
    }

    public StoreLinks getStoreLinks() {
        return storelinks;
    }

    public String getTitle() {
        return title;
    }

}
