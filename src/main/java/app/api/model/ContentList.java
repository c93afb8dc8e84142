/*
 * Gson-bound wrapper around the JSON "content" array. getContent returns null, not an empty list,
 * when the key is missing.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentList {

    @SerializedName("content") @Expose private List<MediaContent> content = null;

    public List<MediaContent> getContent() { return content; }
}
