/*
 * Holds topics read from whichever of the keys "topics", "top stories" or "feature stories" the
 * JSON supplies.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicList {

    @SerializedName(value = "topics", alternate = {"top stories", "feature stories"})
    @Expose
    private List<Topic> topics = null;

    public List<Topic> getTopics() {
        return topics;
    }

}
