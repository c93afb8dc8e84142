package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pairs an arbitrary value with a string property key.
 */
public class PropertyValue {

    @SerializedName("property")
    @Expose
    private String property;
    @SerializedName("value")
    @Expose
    private Object value;

    /**
     * Stores both as given, without null checks. Gson writes value using its runtime type.
     */
    public PropertyValue(final String property, final Object value) {
        this.property = property;
        this.value = value;
    }

}
