package geo.model;

import java.util.List;

import annotations.JsonKey;

/**
 * Features stays null unless the "features" key is set; callers must handle null as well as an
 * empty list.
 */
public class GeoFeatureCollection {
    @JsonKey("type")
    private String type;
    @JsonKey("features")
    private List<GeoFeature> features;
    @JsonKey("totalCount")
    private Long totalCount;

    public GeoFeatureCollection() {
    }

    public List<GeoFeature> getFeatures() {
        return this.features;
    }
}
