/*
 * Topic record parsed by Gson: id, name, description, ratio-keyed images, an embedded content
 * request, links and three flags. The flags are boxed Booleans, so an absent key leaves them null;
 * getNews is the only getter that folds null into false.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Topic {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("images")
    @Expose
    private ImageRatios images;
    @SerializedName("_embedded")
    @Expose
    private RequestHolder embedded;
    /**
     * The JSON key "default" is a Java keyword, so the field is named defaultFlag.
     */
    @SerializedName("default")
    @Expose
    private Boolean defaultFlag;
    @SerializedName("news")
    @Expose
    private Boolean news;
    @SerializedName("mandatory")
    @Expose
    private Boolean mandatory;
    @SerializedName("_links")
    @Expose
    private Links links;

    public Boolean getDefault() {
        return defaultFlag;
    }

    public String getDescription() {
        return description;
    }

    public RequestHolder getEmbedded() {
        return embedded;
    }

    public String getId() {
        return id;
    }

    public ImageRatios getImages() {
        return images;
    }

    public Links getLinks() {
        return links;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public String getName() {
        return name;
    }

    public Boolean getNews() {
        // The ternary unboxes: null gives false, otherwise the stored value.
        return news == null ? false : news;
    }

}
