/*
 * Gson-bound pair of strings read from the JSON keys "lg" and "sm". Either is null when its key is
 * absent.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Synopses {

    @SerializedName("lg") @Expose private String lg;
    @SerializedName("sm") @Expose private String sm;

    public String getLg() { return lg; }
    public String getSm() { return sm; }

}
