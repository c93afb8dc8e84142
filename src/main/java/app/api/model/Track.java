/*
 * Track record that takes its id from Identifiable and adds title, duration, format, artists,
 * releases and external links. Only format has a getter; duration is a primitive int, so a missing
 * key gives 0.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Track extends Identifiable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("duration")
    @Expose
    private int duration;

    @SerializedName("externalLinks")
    @Expose
    private List<Object> externalLinks;

    @SerializedName("releases")
    @Expose
    private List<Release> releases;

    @SerializedName("artists")
    @Expose
    private List<Artist> artists;

    @SerializedName("format")
    @Expose
    private String format;

    public String getFormat() {
        return format;
    }


}
