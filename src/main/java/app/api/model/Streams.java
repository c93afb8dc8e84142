/*
 * Pairs a title with the PageParams found under the JSON key "streams"; both getters return the
 * parsed values unchanged.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Streams {

    @SerializedName("streams")
    @Expose
    private PageParams streams;

    @SerializedName("title")
    @Expose
    private String title;

    public PageParams getStreams() {
        return streams;
    }

    public String getTitle() {
        return title;
    }

}
