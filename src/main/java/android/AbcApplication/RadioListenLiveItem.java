/*
 * Holds one live radio stream entry, filled either from a server JSON object through
 * setVarsFromJSON or all at once through the full constructor. Only the constructor applies the
 * fallback time zone, and the JSON path never sets scheduleUrl or timezone, so a caller must set
 * those afterwards. getStreamLink resolves a ".pls" playlist link again on every call through
 * PlsParser, and getTimezoneOffset turns the stored zone id into a raw millisecond offset.
 */
package android.AbcApplication;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioListenLiveItem {
	private int id;
	private String title;
	private String streamLink;
	private String phoneDescription;
	private String tabletDescription;
	private String image80x60;
	private String image160x120;
	private String scheduleUrl;
	private String timezone;
	private String author;
	
	/**
	 * Zone id that the full constructor stores in place of an empty timezone argument.
	 */
	private static final String defaultTimezone = "Australia/Sydney";
	
	public RadioListenLiveItem() {
		
	}
	
	/**
	 * Reads keys in order and stops at the first missing required one (id, title, url, author);
	 * the JSONException is logged, fields read before it keep their new values and the rest keep
	 * whatever they held.
	 */
	public void setVarsFromJSON(JSONObject jObject) {
		JSONObject jDescription,jImages;
		
		try {
			id = jObject.getInt("id");
			title = jObject.getString("title");
			streamLink = jObject.getString("url");
			author = jObject.getString("author");
			// the description object may not be returned by the server
			phoneDescription = "";
			tabletDescription = "";
			if(jObject.has("description")) {
				// optJSONObject gives null when "description" holds a non-object value such as
				// JSON null, and the check below then keeps the empty defaults.
				jDescription = jObject.optJSONObject("description");
				if(jDescription!=null) {
					phoneDescription = jDescription.getString("iphone");
					tabletDescription = jDescription.getString("ipad");
				}
			}
			image80x60 = "";
			image160x120 = "";
			if(jObject.has("images")) {
				jImages = jObject.optJSONObject("images");
				if(jImages!=null) {
					// Once "images" is an object, both sizes are required; if the first is
					// missing, getString throws and both image fields stay empty.
					image80x60 = jImages.getString("80x60");
					image160x120 = jImages.getString("160x120");
				}
			}
		} catch (JSONException e) {
			Log.e("setVarsFromJSON - RadioListenLiveItem", e.getMessage());
		}
	}
	
	public RadioListenLiveItem(int id, String title, String streamLink, String phoneDescription, String tabletDescription, 
			String image80x60, String image160x120, String scheduleUrl, String timezone, String author) {
		this.id = id;
		this.title = title;
		this.streamLink = streamLink;
		this.phoneDescription = phoneDescription;
		this.tabletDescription = tabletDescription;
		this.image80x60 = image80x60;
		this.image160x120 = image160x120;
		this.scheduleUrl = scheduleUrl;
		// An empty string swaps in the default; any other value is stored as given, without
		// checking that it names a real zone.
		if(timezone.equals("")) {
			this.timezone = defaultTimezone;
		} else {
			this.timezone = timezone;
		}
		this.author = author;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStreamLink() {
		String retUrl = streamLink;
		// Only links ending in ".pls" are parsed; when the playlist lists several URLs the first
		// is returned, while an empty list or an IOException returns the ".pls" link itself.
		if(retUrl.endsWith(".pls")) {
			try {
				Log.i("RadioListenLiveItem","Parsing PLS File - " + retUrl);
				PlsParser pls = new PlsParser(retUrl);
				List<String> urls = pls.getUrls();
				// Just return the first URL
				if(urls.size()>0) {
					retUrl = urls.get(0);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return retUrl;
	}
	
	public void setStreamLink(String streamLink) {
		this.streamLink = streamLink;
	}
	
	public String getPhoneDescription() {
		return phoneDescription;
	}
	public void setPhoneDescription(String phoneDescription) {
		this.phoneDescription = phoneDescription;
	}
	public String getTabletDescription() {
		return tabletDescription;
	}
	public void setTabletDescription(String tabletDescription) {
		this.tabletDescription = tabletDescription;
	}
	public String getImage80x60() {
		return image80x60;
	}

	public void setImage80x60(String image80x60) {
		this.image80x60 = image80x60;
	}

	public String getImage160x120() {
		return image160x120;
	}

	public void setImage160x120(String image160x120) {
		this.image160x120 = image160x120;
	}

	public String getScheduleUrl() {
		return scheduleUrl;
	}
	
	public void setScheduleUrl(String scheduleUrl) {
		this.scheduleUrl = scheduleUrl;
	}
	
	public String getTimezone() {
		return timezone;
	}
	
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	
	public int getTimezoneOffset() {
		// TimeZone.getTimeZone falls back to GMT for an unknown id, giving 0; getRawOffset ignores
		// daylight saving, so "Australia/Sydney" yields 36000000 ms (10 hours) all year.
		TimeZone tz = TimeZone.getTimeZone(timezone);
		return tz.getRawOffset();
	}
	
	public String getAuthor() {
		return author;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
}
