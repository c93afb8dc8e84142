/*
 * Base for JSON records that carry an id; Track inherits this field and getter.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Identifiable {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

}
