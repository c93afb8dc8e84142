/*
 * Image entry that can describe one picture several ways: named crops, a complete list of
 * ImageCrop renditions and strings per aspect ratio, plus alt, caption and title text. Each getter
 * returns the parsed value unchanged; title has no getter.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageItem {

    @SerializedName("crops")
    @Expose
    private ImageCrops crops;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("alt")
    @Expose
    private String alt;

    @SerializedName("caption")
    @Expose
    private String caption;

    @SerializedName("complete")
    @Expose
    private List<ImageCrop> complete;

    @SerializedName("images")
    @Expose
    private ImageRatios images;

    public String getAlt() {
        return alt;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Returns null when the JSON omits the key, since the field has no initializer.
     */
    public List<ImageCrop> getComplete() {
        return complete;
    }

    public ImageCrops getCrops() {
        return crops;
    }

    public ImageRatios getImages() {
        return images;
    }

}
