/*
 * Gson model for a list of features. type and totalCount are filled but have no getters, and
 * getFeatures returns the field itself, which is null if the key is absent.
 */
package geo.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GeoFeatureCollection {
    @SerializedName("type")
    private String type;
    @SerializedName("features")
    private List<GeoFeature> features;
    @SerializedName("totalCount")
    private Long totalCount;

    public GeoFeatureCollection() {
    }

    public List<GeoFeature> getFeatures() {
        return this.features;
    }
}
