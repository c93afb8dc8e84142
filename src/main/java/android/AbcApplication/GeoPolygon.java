package android.AbcApplication;

import android.util.Log;

import java.util.ArrayList;

// GeoPolygon class
public class GeoPolygon {
	
	// GeoPolygon class variables
	private String name;
	private String description;
	/**
	 * Vertices in order. pointInPolygon treats latitude as the vertical axis and longitude as the
	 * horizontal. Only consecutive pairs form edges, so a closed ring must repeat its first point
	 * at the end.
	 */
	private ArrayList<LatLong> points;
	
// getName
	public String getName() {

// Return name variable
		return name;
		
	}

// getDescription
	public String getDescription() {
		
// Return description variable
		return description;
		
	}

// addPoint
	public void addPoint(LatLong point) {

// Add a point to the polygon
    points.add(point);
		
	}

// getPoint
	public LatLong getPoint(int idx) {

// Set default return value
		LatLong retLatLong = null;
		
// Check index is valid
		if (idx < points.size()) {

// Get point from index
			retLatLong = points.get(idx);
			
		}
		
// Return point with index idx
		return retLatLong;
		
	}
	
// pointInPolygon: winding number test
	public boolean pointInPolygon(LatLong p) {
		
// Set polygon points array size
		int n = points.size();
		
// logging only
			Log.i("pointInPolygon", "points.size() = " + Integer.toString(n));
			
    // The array is sized to the list, so toArray fills it in place.
    LatLong[] pointArray = new LatLong[points.size()];
    // Example: four corners stored without repeating the first give only three tested edges,
    // because the loop stops at n - 2. Fewer than two points test no edge and return false.
    LatLong[] pointsArray = points.toArray(pointArray);
    
// Set winding number
		int wn = 0;
		
// Loop through each polygon segment
		for (int i = 0; i < n - 1; i++) {
			
// Check if segment crosses horizontal line
      if (pointsArray[i].getLat() <= p.getLat()) {
// Check if upward crossing point
      	if (pointsArray[i+1].getLat() > p.getLat()) {
      		
// check left or right
      		
      		if (isLeft(pointsArray[i], pointsArray[i+1], p) > 0) {
      			
// Add to the winding number
      			wn++;
      			
      		}
      		
      	}
      	
      } else {
// Check if downward crossing point
      	if (pointsArray[i+1].getLat() <= p.getLat()) {
      		
// check left or right
      		if (isLeft(pointsArray[i], pointsArray[i+1], p) < 0) {
      			
// Subtract from the winding number
      			wn--;
      			
      		}
      		
      	}
      	
      }
			
		}

// Return true or false
		return (wn != 0);
		
	}

// isLeft
	private int isLeft(LatLong lineStart, LatLong lineEnd, LatLong point) {

// Do calculation
		double calc = ((lineEnd.getLon() - lineStart.getLon()) * (point.getLat() - lineStart.getLat())
				- (point.getLon() - lineStart.getLon()) * (lineEnd.getLat() - lineStart.getLat()));

// Return value depending on result
		return (calc > 0) ? 1 : (calc < 0) ? -1 : 0;

	}

// GeoPolygon constructor
	public GeoPolygon(String name, String description) {
		
// Assign values to variables
		this.name = name;
		this.description = description;
		
// Initialise points array
		points = new ArrayList<LatLong>();
		
	}

}
