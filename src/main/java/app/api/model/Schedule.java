/*
 * One schedule slot with an id, a count, untyped recording entries and a start time held in
 * ScheduleStart under the "dates" key.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Schedule {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("dates")
    @Expose
    private ScheduleStart dates;
    @SerializedName("recording")
    @Expose
    private List<Object> recording = null;
    @SerializedName("count")
    @Expose
    private Integer count;
}
