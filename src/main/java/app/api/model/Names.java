/*
 * Holds the name string read from the JSON key "full"; Artist uses it.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Names {

    @SerializedName("full")
    @Expose
    private String full;

}
