/*
 * Top level of a topics response. Count and links are parsed, but only the embedded TopicList, and
 * through it the topics, can be reached.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicsEnvelope {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("_embedded")
    @Expose
    private TopicList embedded;
    @SerializedName("_links")
    @Expose
    private Links links;

    public TopicList getEmbedded() {
        return embedded;
    }
}
