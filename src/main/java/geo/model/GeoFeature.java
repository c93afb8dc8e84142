package geo.model;

import annotations.JsonKey;

public class GeoFeature {
    @JsonKey("id")
    private String featureId;
    @JsonKey("name")
    private String featureName;
    @JsonKey("properties")
    private GeoProperties properties;
    @JsonKey("point")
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
