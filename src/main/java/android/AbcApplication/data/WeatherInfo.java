package android.AbcApplication.data;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class holds the weather information for a location.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class WeatherInfo
{
	private Context mContext;
	private String min = "";
	private String max = "";
	private String description = "";
	private String locationName = "";
	private String locationState = "";
	private boolean weatherLoadedFlag;

	// The context is used only when looking up icons, for its resources and package name.
	public WeatherInfo(Context aContext)
	{
		mContext = aContext;
		weatherLoadedFlag = false;
	}

	// Keys are read one at a time. A missing key therefore stops partway: earlier fields keep the
	// new values, later ones keep the old values. weatherLoadedFlag becomes true only once all
	// five keys are read.
	public void setWeatherInfoFromJSON(JSONObject jObject)
	{
		try
		{
			min = jObject.getString("min");
			max = jObject.getString("max");
			description = jObject.getString("body");
			locationName = jObject.getString("suburb");
			locationState = jObject.getString("state");
			weatherLoadedFlag = true;
		}
		catch (JSONException e)
		{
			// Ignore the JSON exception; the weather stays marked as not loaded
		}
	}

	public String getMin()
	{
		return min;
	}

	public String getMax()
	{
		return max;
	}

	public String getDescription()
	{
		return description;
	}

	public String getLocationName()
	{
		return locationName;
	}

	public String getLocationState()
	{
		return locationState;
	}

	/**
	 * Returns the icon to use which represents the current weather
	 * @return the drawable resource id, or 0 if none was found or the weather isn't loaded
	 */
	public int getWeatherIcon()
	{
		int icon = 0;

		if (weatherLoadedFlag)
		{
			// Each space becomes an underscore before lowercasing. For example, "Partly Cloudy"
			// becomes "weather_partly_cloudy".
			String imageName = "weather_" + description.replaceAll(" ", "_").toLowerCase(Locale.getDefault());

			try
			{
				Resources res = mContext.getResources();
				// getIdentifier returns 0 when no drawable has this name, so an unknown
				// description also yields 0.
				icon = res.getIdentifier(imageName, "drawable", mContext.getPackageName());

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return icon;
	}

	/**
	 * Returns the large (160x120) icon to use which represents the current weather
	 * @return the drawable resource id, or 0 if none was found or the weather isn't loaded
	 */
	public int getWeatherIconLarge()
	{
		int icon = 0;

		if (weatherLoadedFlag)
		{
			// Same name as the small icon plus a size suffix, for example
			// "weather_partly_cloudy_160x120".
			String imageName = "weather_" + description.replaceAll(" ", "_").toLowerCase(Locale.getDefault()) + "_160x120";

			Resources res = mContext.getResources();
			try
			{
				icon = res.getIdentifier(imageName, "drawable", mContext.getPackageName());
			}
			catch (Exception e)
			{
				icon = 0;
			}
		}

		return icon;
	}

	public boolean weatherLoaded()
	{
		return weatherLoadedFlag;
	}
}
