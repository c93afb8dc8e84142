/*
 * Groups the previous and current schedule slots alongside the update dates read from the "dates"
 * key.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleGroup {


    @SerializedName("dates")
    @Expose
    private ScheduleDates dates;
    @SerializedName("prev")
    @Expose
    private Schedule prev;
    @SerializedName("now")
    @Expose
    private Schedule now;

}
