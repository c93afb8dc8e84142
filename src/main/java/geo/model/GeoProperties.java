/*
 * Gson fills these private fields by their serialized names, and the class has no setters, so
 * callers can only read a parsed instance through its getters.
 */
package geo.model;

import com.google.gson.annotations.SerializedName;

/**
 * The place fields of a geo feature. Any key may be missing, so every field may be null.
 */
public class GeoProperties {
    @SerializedName("suburb")
    private String suburb;
    @SerializedName("locality")
    private String locality;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    @SerializedName("region")
    private String region;
    @SerializedName("regionName")
    private String regionName;

    /**
     * Gson creates instances through this empty constructor, so a key absent from the JSON leaves
     * its field null.
     */
    public GeoProperties() {
    }

    public String getSuburb() {
        return this.suburb;
    }

    public String getLocality() {
        return this.locality;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public String getState() {
        return this.state;
    }

    public String getCountry() {
        return this.country;
    }

    public String getRegion() {
        return this.region;
    }

    public String getRegionName() {
        return this.regionName;
    }
}
