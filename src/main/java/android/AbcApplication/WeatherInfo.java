/*
 * Holds one forecast parsed from a JSON object and maps its description to a drawable resource id.
 * setWeatherInfoFromJSON fills the fields and sets the loaded flag, and the icon getters return 0
 * until that flag is set.
 */
package android.AbcApplication;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherInfo {

    private Context mContext;

    private String min;
    private String max;
    private String description;
    private String locationName;
    private boolean weatherLoadedFlag;

    public WeatherInfo(Context context) {
        this.mContext = context;
        weatherLoadedFlag = false;
    }

    public void setWeatherInfoFromJSON(JSONObject jObject){

        // The flag is set only after all four keys parse. A missing key throws before that, which
        // leaves the earlier fields overwritten and the flag unchanged.
        try {
            min = jObject.getString("min");
            max = jObject.getString("max");
            description = jObject.getString("body");
            Log.i("WeatherInfo","Body : "+description);
            locationName = jObject.getString("suburb");
            weatherLoadedFlag=true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMin(){
        return min;
    }

    public String getMax(){
        return max;
    }

    public String getDescription(){
        return description;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getWeatherIcon(){
        int ret = 0;
        if(weatherLoadedFlag){
            // The name is built from the description, so "Partly Cloudy" becomes
            // weather_partly_cloudy. getIdentifier returns 0 when no drawable has that name.
            String weatherIcon = "weather_" + description.replaceAll(" ", "_").toLowerCase();
            Resources res = mContext.getResources();
            ret = res.getIdentifier(weatherIcon, "drawable", mContext.getPackageName());
        }
        return ret;
    }

    public int getWeatherIconLarge(){
        int ret = 0;
        if(weatherLoadedFlag){
            // Same naming with a _160x120 suffix, so "Partly Cloudy" becomes
            // weather_partly_cloudy_160x120.
            String weatherIcon = "weather_" + description.replaceAll(" ", "_").toLowerCase() + "_160x120";
            Resources res = mContext.getResources();
            ret = res.getIdentifier(weatherIcon, "drawable", mContext.getPackageName());
        }
        return ret;
    }

    public boolean weatherLoaded(){
        return weatherLoadedFlag;
    }

}
