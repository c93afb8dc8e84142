package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The current and following items. Each is null when absent from the JSON.
 */
public class LiveSchedule {

    @SerializedName("next") @Expose private ContentSummary next;
    @SerializedName("now") @Expose private ContentSummary now;

    public ContentSummary getNext() { return next; }
    public ContentSummary getNow() { return now; }

}
