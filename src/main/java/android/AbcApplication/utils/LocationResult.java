/*
 * Holds one location's id, town, suburb and state, set once by the constructor and only read back
 * through getters.
 */
package android.AbcApplication.utils;

public class LocationResult {

    private long id;
    private String town;
    private String suburb;
    private String state;
    
    /**
     * The id is taken as an int and widened to the long field, so ids outside int range can't be
     * passed in.
     */
    public LocationResult(int id, String town, String suburb, String state) {
        this.id = id;
        this.town = town;
        this.suburb = suburb;
        this.state = state;
    }
    
    
    public long getId() {
        return id;
    }
    public String getTown() {
        return town;
    }
    public String getSuburb() {
        return suburb;
    }
    public String getState() {
        return state;
    }
    
}
