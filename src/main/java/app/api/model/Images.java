/*
 * Groups an item's images into background, poster and primary slots; background and primary share
 * the ImageItem shape, while poster uses its own Poster type.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {

    @SerializedName("background")
    @Expose
    private ImageItem background;

    @SerializedName("poster")
    @Expose
    private Poster poster;

    @SerializedName("primary")
    @Expose
    private ImageItem primary;

    public ImageItem getBackground() {
        return background;
    }

    public Poster getPoster() {
        return poster;
    }

    public ImageItem getPrimary() {
        return primary;
    }

}
