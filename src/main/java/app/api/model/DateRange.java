/*
 * Gson-bound pair of start and end values from a JSON "dates" object, kept as unparsed strings.
 * Either one is null when its key is missing.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateRange {

    @SerializedName("end") @Expose private String end;
    @SerializedName("start") @Expose private String start;

    public String getEnd() { return end; }
    public String getStart() { return start; }
}
