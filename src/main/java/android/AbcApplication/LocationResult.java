package android.AbcApplication;

// LocationResult class
public class LocationResult {

// LocationResult class variables
	private long id;
	/**
	 * Position of the row within one search result, counted from 0. The adapter reports it as the
	 * list item id.
	 */
	private String town;
	private String suburb;
	private String state;

// LocationResult getId
	public long getId() {

// return id variable value
		return this.id;

	}

// LocationResult getTown
	public String getTown() {

// return town variable value
		return this.town;

	}

// LocationResult getSuburb
	public String getSuburb() {

// return suburb variable value
		return this.suburb;

	}

// LocationResult getState
	public String getState() {

// return state variable value
		return this.state;

	}

// LocationResult constructor
	public LocationResult(int id, String town, String suburb, String state) {

// Initialise variables
		this.id = id;
		// The int id widens to long.
		this.town = town;
		this.suburb = suburb;
		this.state = state;

	}

}
