/*
 * Holds one live TV channel entry, including the program on now and the next two, filled from
 * server JSON through setVarsFromJSON or through the full constructor. The hero flag is not read
 * from the JSON and arrives as a separate argument. Schedule times are cut from each "time" string
 * down to a five-character hour-and-minute form, while description and image objects are read
 * strictly.
 */
package android.AbcApplication;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVNowOnItem {
	private int id;
	private String title;
	private String image80x60;
	private String image160x120;
	private String image512x288;
	private String videoLink;
	private String phoneDescription;
	private String tabletDescription;
	private String nowOnProgram;
	private String upNextProgram;
	private String upNextTime;
	private String laterProgram;
	private String laterTime;
	private boolean isHeroFlag;
	private String author;
	
	public TVNowOnItem() {
		
	}
	
	/**
	 * Sets member vars from JSON object.
	 * The hero flag is sent separately
	 * 
	 * @param jObject
	 * @param hFlag
	 */
	public void setVarsFromJSON(JSONObject jObject, boolean hFlag) {
		JSONObject jDescription,jImages,jShows,jNowOn;
		JSONArray jNextOn;
		JSONObject jUpNext,jLater;
		
		try {
			// Set first, so the flag is kept even when a later key is missing and parsing stops.
			isHeroFlag = hFlag;
			id = jObject.getInt("id");
			title = jObject.getString("title");
			videoLink = jObject.getString("url");
			author = jObject.getString("author");
			// the description object may not be returned by the server
			phoneDescription = "";
			tabletDescription = "";
			if(jObject.has("description")) {
				// getJSONObject throws when "description" is present but not an object, ending
				// parsing through the catch below.
				jDescription = jObject.getJSONObject("description");
				phoneDescription = jDescription.getString("iphone");
				tabletDescription = jDescription.getString("ipad");
			}
			
			if(jObject.has("images")) {
				// With "images" present all three sizes are required; a missing one ends parsing
				// and leaves the image fields not yet read at their previous values, null on a new
				// item.
				jImages = jObject.getJSONObject("images");
				image80x60 = jImages.getString("80x60");
				image160x120 = jImages.getString("160x120");
				image512x288 = jImages.getString("512x288");
			} else {
				// blank strings are OK for thumbnails
				image80x60 = "";
				image160x120 = "";
				image512x288 = "";
			}
			
			// Shows information
			nowOnProgram = "";
			upNextProgram = "";
			upNextTime = "";
			laterProgram = "";
			laterTime = "";
			// "shows" is required; without it the now, next and later fields stay empty and the
			// exception is logged.
			jShows = jObject.getJSONObject("shows");
			jNowOn = jShows.optJSONObject("nowOn");
			if(jNowOn!=null) {
				nowOnProgram = jNowOn.getString("title");
			}
			jNextOn = jShows.optJSONArray("nextOn");
			if(jNextOn!=null) {
				Log.i("setVarsFromJSON - TVNowOnItem","Found nextOn");
				// optJSONObject returns null past the end of the array, so a one-entry nextOn
				// fills only the up-next fields.
				jUpNext = jNextOn.optJSONObject(0);
				if(jUpNext!=null) {
					Log.i("setVarsFromJSON - TVNowOnItem","Found upNext");
					upNextProgram = jUpNext.getString("title");
					// Takes the second space-separated token and its first five characters, so "X
					// 19:30:00" gives "19:30"; a value without a space or with a shorter second
					// token raises a runtime exception that the JSONException catch does not
					// handle.
					upNextTime = jUpNext.getString("time").split(" ")[1].substring(0, 5);
				}
				// The second nextOn entry fills the later fields independently of whether the
				// first one was found.
				jLater = jNextOn.optJSONObject(1);
				if(jLater!=null) {
					Log.i("setVarsFromJSON - TVNowOnItem","Found later");
					laterProgram = jLater.getString("title");
					laterTime = jLater.getString("time").split(" ")[1].substring(0, 5);
				}
			}
		} catch (JSONException e) {
			Log.e("setVarsFromJSON - TVNowOnItem", e.getMessage());
		}
	}

	public TVNowOnItem(int id, String title, 
			String image80x60, String image160x120, String image512x288, String videoLink, 
			String phoneDescription, String tabletDescription, 
			String nowOnProgram, String upNextProgram, String upNextTime, 
			String laterProgram, String laterTime, String author, boolean isHeroFlag) {
		this.id = id;
		this.title = title;
		this.image80x60 = image80x60;
		this.image160x120 = image160x120;
		this.image512x288 = image512x288;
		this.videoLink = videoLink;
		this.phoneDescription = phoneDescription;
		this.tabletDescription = tabletDescription;
		this.nowOnProgram = nowOnProgram;
		this.upNextProgram = upNextProgram;
		this.upNextTime = upNextTime;
		this.laterProgram = laterProgram;
		this.laterTime = laterTime;
		this.author = author;
		this.isHeroFlag = isHeroFlag;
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
	public String getImage512x288() {
		return image512x288;
	}
	public void setImage512x288(String image512x288) {
		this.image512x288 = image512x288;
	}
	
	public String getVideoLink() {
		return videoLink;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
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

	public boolean isHero() {
		return isHeroFlag;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

}
