/*
 * One cropped image rendition parsed by Gson: its URL, pixel dimensions, ratio label and size,
 * each returned unchanged by a getter.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageCrop {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("ratio")
    @Expose
    private String ratio;
    /**
     * A primitive int, so an absent key reads as 0, while the Integer height and width stay null.
     */
    @SerializedName("size")
    @Expose
    private int size;

    public Integer getHeight() {
        return height;
    }

    public String getRatio() {
        return ratio;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

}
