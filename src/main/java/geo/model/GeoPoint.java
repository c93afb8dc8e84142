/*
 * Gson model for the lon and lat keys, held as boxed Floats that stay null when missing, so
 * unboxing a missing value throws.
 */
package geo.model;

import com.google.gson.annotations.SerializedName;

public class GeoPoint {
    @SerializedName("lon")
    private Float lon;
    @SerializedName("lat")
    private Float lat;

    public GeoPoint() {
    }

    public Float getLongitude() {
        return this.lon;
    }

    public Float getLatitude() {
        return this.lat;
    }
}
