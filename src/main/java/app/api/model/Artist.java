/*
 * Gson maps each JSON key named in @SerializedName onto the private field beside it: type, id,
 * names, external links and media. The class has no getters.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Artist {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("names")
    @Expose
    private Names names;
    @SerializedName("externalLinks")
    @Expose
    private List<Object> externalLinks = null;
    @SerializedName("media")
    @Expose
    private MediaHolder media;


}
