/*
 * Plain model filled by Gson from a JSON object: the id, name, properties and point keys map onto
 * private fields that are read only through getters. A key missing from the JSON leaves its getter
 * returning null.
 */
package geo.model;

import com.google.gson.annotations.SerializedName;

public class GeoFeature {
    @SerializedName("id")
    private String featureId;
    @SerializedName("name")
    private String featureName;
    @SerializedName("properties")
    private GeoProperties properties;
    @SerializedName("point")
    private GeoPoint point;

    public GeoFeature() {
    }

    public String getFeatureId() {
        return this.featureId;
    }

    public String getFeatureName() {
        return this.featureName;
    }

    public GeoPoint getPoint() {
        return this.point;
    }

    public GeoProperties getProperties() {
        return this.properties;
    }
}
