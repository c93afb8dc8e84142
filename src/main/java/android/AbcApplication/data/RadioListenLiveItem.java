/*
 * Describes one live radio station: stream urls keyed by format, phone and tablet descriptions,
 * images by pixel size, the current and next two programmes with start times, a timezone and its
 * live schedule url. An instance is filled either by the full constructor or by setVarsFromJSON.
 * That method reads one station object and, through the given Context, looks up missing stream
 * links and the service id in the application's ABCData. getStreamLink resolves a .pls playlist
 * link to its first entry on each call. getTimezoneOffset derives the raw offset from the stored
 * timezone id.
 */
package android.AbcApplication.data;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.utils.JSONParser;
import android.AbcApplication.utils.PlsParser;
import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioListenLiveItem {

	// Default timezone is "Australia/Sydney"
	private static final String defaultTimezone = "Australia/Sydney";
	private int id;
	private String title;
	/**
	 * Holds values under the keys hls, aac and mp3. getStreamLink needs a non-null value for the
	 * key it is asked for.
	 */
	private Map<String, String> streamLinkMap;
	private String phoneDescription;
	private String tabletDescription;
	private String image80x60;
	private String image160x90;
	private String image160x120;
	private String image340x191;
	private String image512x288;
	private String serviceId;
	
	// Url of the live schedule json
	private String scheduleUrl;
	
	// Timezone is a city placed in a timezone
	private String timezone;
	private String author;
	private String nowOnProgram;
	private String upNextProgram;
	private String upNextTime;
	private String laterProgram;
	private String laterTime;

	public RadioListenLiveItem() {
		super();
	}

	/**
	 * timezone must be non-null, since equals is called on it; an empty value falls back to the
	 * default.
	 */
	public RadioListenLiveItem(int id, String title, String streamLinkHLS,
			String streamLinkAAC, String streamLinkMP3,
			String phoneDescription, String tabletDescription,
			String image80x60, String image160x90, String image160x120,
			String image340x191, String image512x288, String scheduleUrl,
			String timezone, String author, String nowOnProgram,
			String upNextProgram, String upNextTime, String laterProgram,
			String laterTime, String serviceId) {
		super();
		this.id = id;
		this.title = title;
		this.phoneDescription = phoneDescription;
		this.tabletDescription = tabletDescription;
		this.image80x60 = image80x60;
		this.image160x90 = image160x90;
		this.image160x120 = image160x120;
		this.image340x191 = image340x191;
		this.image512x288 = image512x288;
		this.scheduleUrl = scheduleUrl;
		if (timezone.equals("")) {
			this.timezone = defaultTimezone;
		} else {
			this.timezone = timezone;
		}
		this.author = author;
		this.nowOnProgram = nowOnProgram;
		this.upNextProgram = upNextProgram;
		this.upNextTime = upNextTime;
		this.laterProgram = laterProgram;
		this.laterTime = laterTime;
		
		// The three separate link arguments are stored under hls, aac and mp3, and a null argument
		// is stored as a null value.
		this.streamLinkMap = new HashMap<String, String>();
		streamLinkMap.put("hls", streamLinkHLS);
		streamLinkMap.put("aac", streamLinkAAC);
		streamLinkMap.put("mp3", streamLinkMP3);
		
		this.serviceId = serviceId;
	}

	/**
	 * Needs a Context whose application object is ABCApplication, or the cast throws
	 * ClassCastException. Timezone is not read from the JSON: it keeps a value already set and
	 * gets the default only when null.
	 */
	public void setVarsFromJSON(Context context, JSONObject jObject) {

		streamLinkMap = new HashMap<String, String>();
		ABCApplication app = (ABCApplication) context.getApplicationContext();
		// A non-integer id makes Integer.parseInt throw, leaving only a fresh empty stream map
		// changed.
		id = Integer.parseInt(JSONParser.getContentfromJson(jObject, "id"));
		title = JSONParser.getContentfromJson(jObject, "title");
		JSONObject jStreaming = JSONParser.getObjectfromJson(jObject,"streaming");
		if (jStreaming != null) {
			streamLinkMap.put("hls",JSONParser.getContentfromJson(jStreaming, "hls"));
			streamLinkMap.put("aac",JSONParser.getContentfromJson(jStreaming, "aac"));
			streamLinkMap.put("mp3",JSONParser.getContentfromJson(jStreaming, "mp3"));

		} else {
			// Without a streaming object, only the hls link comes from the JSON, under the key
			// url. aac and mp3 are looked up by station id.
			streamLinkMap.put("hls", JSONParser.getContentfromJson(jObject,"url"));
			// Pick up static links for aac and mp3 from a table
			streamLinkMap.put("mp3", app.getABCData().getMP3StreamFromMap(id));
			streamLinkMap.put("aac", app.getABCData().getAACStreamFromMap(id));
		}
		
		if (timezone == null) {
			timezone = defaultTimezone;
		}
		this.author = JSONParser.getContentfromJson(jObject, "author");
		
		// Descriptions, images and programme fields are reset to empty first. A missing nested
		// object then leaves empty strings rather than values from an earlier call.
		phoneDescription = "";
		tabletDescription = "";
		JSONObject jDescription = JSONParser.getObjectfromJson(jObject,"description");
		if (jDescription != null) {
			phoneDescription = JSONParser.getContentfromJson(jDescription,"iphone");
			
			tabletDescription = JSONParser.getContentfromJson(jDescription,"ipad");
		}

		image80x60 = "";
		image160x90 = "";
		image160x120 = "";
		image340x191 = "";
		image512x288 = "";
		JSONObject jImages = JSONParser.getObjectfromJson(jObject, "images");
		if (jImages != null) {
			image80x60 = JSONParser.getContentfromJson(jImages, "80x60");
			image160x90 = JSONParser.getContentfromJson(jImages, "160x90");
			image160x120 = JSONParser.getContentfromJson(jImages, "160x120");
			image340x191 = JSONParser.getContentfromJson(jImages, "340x191");
			image512x288 = JSONParser.getContentfromJson(jImages, "512x288");
			
			// Fall back to the "512x228" key when "512x288" is empty
			if (image512x288.equalsIgnoreCase("")) {
				image512x288 = JSONParser.getContentfromJson(jImages, "512x228");
			}
		}

		nowOnProgram = "";
		upNextProgram = "";
		upNextTime = "";
		laterProgram = "";
		laterTime = "";
		JSONObject jShows = JSONParser.getObjectfromJson(jObject, "shows");
		JSONObject jNowOn = JSONParser.getObjectfromJson(jShows, "nowOn");
		if (jNowOn != null) {
			nowOnProgram = JSONParser.getContentfromJson(jNowOn, "title");
		}
		JSONArray jNextOn = JSONParser.getArrayfromJson(jShows, "nextOn");
		if (jNextOn != null) {
			// Only the first two nextOn entries are read: index 0 fills the up-next fields and
			// index 1 the later fields. optJSONObject gives null for a missing or non-object
			// entry, which skips it.
			JSONObject jUpNext = jNextOn.optJSONObject(0);
			if (jUpNext != null) {
				upNextProgram = JSONParser.getContentfromJson(jUpNext, "title");
				// The time is split on spaces and the first five characters of the second piece
				// are kept, so a second piece of 14:30:00 gives 14:30. A value with no space, or a
				// second piece under five characters, throws. The exception is caught and the time
				// stays empty.
				String[] ss = JSONParser.getContentfromJson(jUpNext, "time").split(" ");
				try {
					upNextTime = ss[1].substring(0, 5);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			JSONObject jLater = jNextOn.optJSONObject(1);
			if (jLater != null) {
				laterProgram = JSONParser.getContentfromJson(jLater, "title");
				String[] ss = JSONParser.getContentfromJson(jLater, "time").split(" ");
				try {
					laterTime = ss[1].substring(0, 5);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Service id is needed to complete the schedule url
		serviceId = app.getABCData().getServiceId(id);
		// The resource string is used as a format pattern, with the service id as its one
		// argument.
		scheduleUrl = String.format(
				context.getResources().getString(R.string.radio_api_live_json),
				serviceId);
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

	// Type: hls, aac or mp3
	public String getStreamLink(String type) {
		// type must be a key with a non-null value, since endsWith is called on the result. For a
		// .pls link, the playlist is read through PlsParser on every call and its first url is
		// returned. If parsing throws or the playlist is empty, the .pls link itself is returned.
		String retUrl = streamLinkMap.get(type);
		// Parse up if *.pls link
		if (retUrl.endsWith(".pls")) {
			try {
				PlsParser pls = new PlsParser(retUrl);
				List<String> urls = pls.getUrls();
				if (urls.size() > 0) {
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

	// type: hls, aac or mp3
	public void setStreamLink(String type, String streamLink) {
		streamLinkMap.put(type, streamLink);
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

	public String getImage160x90() {
		return image160x90;
	}

	public void setImage160x90(String image160x90) {
		this.image160x90 = image160x90;
	}

	public String getImage160x120() {
		return image160x120;
	}

	public void setImage160x120(String image160x120) {
		this.image160x120 = image160x120;
	}

	public String getImage340x191() {
		return image340x191;
	}

	public void setImage340x191(String image340x191) {
		this.image340x191 = image340x191;
	}

	public String getImage512x288() {
		return image512x288;
	}

	public void setImage512x288(String image512x288) {
		this.image512x288 = image512x288;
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
		// getTimeZone returns GMT for an id it does not recognise, which gives 0. getRawOffset is
		// in milliseconds and ignores daylight saving, so a zone ten hours ahead of UTC gives
		// 36000000.
		TimeZone correctTimezone = TimeZone.getTimeZone(timezone);
		return correctTimezone.getRawOffset();
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getNowOnProgram() {
		return nowOnProgram;
	}

	public void setNowOnProgram(String nowOnProgram) {
		this.nowOnProgram = nowOnProgram;
	}

	public String getUpNextProgram() {
		return upNextProgram;
	}

	public void setUpNextProgram(String upNextProgram) {
		this.upNextProgram = upNextProgram;
	}

	public String getUpNextTime() {
		return upNextTime;
	}

	public void setUpNextTime(String upNextTime) {
		this.upNextTime = upNextTime;
	}

	public String getLaterProgram() {
		return laterProgram;
	}

	public void setLaterProgram(String laterProgram) {
		this.laterProgram = laterProgram;
	}

	public String getLaterTime() {
		return laterTime;
	}

	public void setLaterTime(String laterTime) {
		this.laterTime = laterTime;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
}
