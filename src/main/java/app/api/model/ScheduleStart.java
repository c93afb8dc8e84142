/*
 * Holds a schedule slot's start time as a raw string.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleStart {

    @SerializedName("start")
    @Expose
    private String start;

}
