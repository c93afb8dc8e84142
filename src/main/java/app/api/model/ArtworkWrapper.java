/*
 * Wraps a single Artwork under the JSON key "artwork".
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArtworkWrapper {

    @SerializedName("artwork")
    @Expose
    private Artwork artwork;

}
