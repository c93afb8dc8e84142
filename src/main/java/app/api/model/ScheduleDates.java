/*
 * Holds a schedule group's last and next update times as raw strings, with no getters.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleDates {

    @SerializedName("lastUpdated")
    @Expose
    private String lastUpdated;
    @SerializedName("nextUpdated")
    @Expose
    private String nextUpdated;


}
