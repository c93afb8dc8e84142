package geo.model;

import annotations.JsonKey;

/**
 * Boxed Float values, so a missing coordinate reads as null rather than 0.
 */
public class GeoPoint {
    @JsonKey("lon")
    private Float lon;
    @JsonKey("lat")
    private Float lat;

    public GeoPoint() {
    }

    public Float getLon() {
        return this.lon;
    }

    public Float getLat() {
        return this.lat;
    }
}
