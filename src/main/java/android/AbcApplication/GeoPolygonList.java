package android.AbcApplication;

import java.util.ArrayList;

// GeoPolygonList class
public class GeoPolygonList {
	
// GeoPolygonList class variables
	private ArrayList<GeoPolygon> polys;

// addPolygon
	public void addPolygon(GeoPolygon poly) {

// Add input GeoPolygon to arraylist of polygons
		polys.add(poly);

	}

// getPolygonByName
	public GeoPolygon getPolygonByName(String polyName) {

// Set for null return value
		GeoPolygon retPoly = null;

// Loop through arraylist of GeoPolygon
		for (int gp = 0; gp < polys.size(); gp++) {

// Test for same name
			if (polys.get(gp).getName().equals(polyName)) {

// Set return value and exit loop
				retPoly = polys.get(gp);
				// Names need not be unique, so this returns the first match in insertion order.
				// getPolygonListByName returns all matches. A stored polygon with a null name
				// throws here.
				break;

			}

		}

// Return GeoPolygon
		return retPoly;

	}

// getPolygonListByName
	public ArrayList<GeoPolygon> getPolygonListByName(String polyName) {

// Initialise return value
		ArrayList<GeoPolygon> retPolys = new ArrayList<GeoPolygon>();

// Loop through arraylist of GeoPolygon
		for (int gp = 0; gp < polys.size(); gp++) {

// Get polygon at this index
			GeoPolygon rp = polys.get(gp);

// Test for same name
			if (rp.getName().equals(polyName)) {

// Add a similarly named GeoPolygon to the list
				retPolys.add(rp);

			}

		}

// Return ArrayList of all similarly named GeoPolygons
		return retPolys;

	}

// GeoPolygonList constructor
	public GeoPolygonList() {

// Make sure object has arraylist prepared
		polys = new ArrayList<GeoPolygon>();

	}

}
