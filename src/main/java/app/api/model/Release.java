/*
 * Release record: title, format, release year, id, artists, media and untyped external links. The
 * year stays a string as given in the JSON, and the class has no getters.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Release {

    @SerializedName("externalLinks")
    @Expose
    private List<Object> externalLinks = null;
    @SerializedName("media")
    @Expose
    private MediaHolder media;
    @SerializedName("releaseYear")
    @Expose
    private String releaseYear;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("artists")
    @Expose
    private List<Artist> artists = null;
    @SerializedName("id")
    @Expose
    private String id;
}
