/*
 * Artwork record holding image strings per aspect ratio in ImageRatios, plus an untyped complete
 * list.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Artwork {

    @SerializedName("images")
    @Expose
    private ImageRatios images;
    @SerializedName("complete")
    @Expose
    private List<Object> complete = null;

}
