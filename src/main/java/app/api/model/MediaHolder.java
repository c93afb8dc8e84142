/*
 * Holds the media object whose "image" key wraps an Artwork.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaHolder {

    @SerializedName("image")
    @Expose
    private ArtworkWrapper image;

}
