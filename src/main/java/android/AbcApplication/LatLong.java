package android.AbcApplication;

/** A point on the earth, in degrees of latitude and longitude. */
public class LatLong {
	private final double lat;
	private final double lon;

	public LatLong(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}
}
