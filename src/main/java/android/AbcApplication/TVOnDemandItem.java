/*
 * Holds one on-demand TV episode, populated from server JSON through setVarsFromJSON or through
 * the full constructor, with the same date reformatting and megabyte label as the radio on-demand
 * item. Images are read strictly: when "images" exists both sizes must be present, with no
 * alternative key. Fields not reached because a required key is missing keep their previous
 * values.
 */
package android.AbcApplication;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TVOnDemandItem {
	private int id;
	private String feedName;
	private String name;
	private String title;
	private String videoLink;
	private int length;
	private String duration;
	private String publishDate;
	private String publishDateTime;
	private String image80x60;
	private String image160x120;
	private String author;
	private String description;
	
	public TVOnDemandItem() {
		
	}
	
	/**
	 * Required keys go through getString and getInt, so a missing one ends parsing via the logged
	 * JSONException; length uses optInt and becomes 0 when absent or not numeric.
	 */
	public void setVarsFromJSON(JSONObject jObject) {
		JSONObject jImages;
		
		try {
			id = jObject.getInt("id");
			feedName = jObject.getString("podcast_feed_name");
			name = jObject.getString("name");
			title = jObject.getString("title");
			videoLink = jObject.getString("url");
			length = jObject.optInt("length");
			duration = jObject.getString("duration");
			author = jObject.getString("author");
			description = jObject.getString("description");
			if(jObject.has("images")) {
				// If a size is missing, the exception leaves that image field and all later ones,
				// including both publish date strings, at their previous values, which are null on
				// a new item rather than empty strings.
				jImages = jObject.getJSONObject("images");
				image80x60 = jImages.getString("80x60");
				image160x120 = jImages.getString("160x120");
			} else {
				// blank strings are OK for thumbnails
				image80x60 = "";
				image160x120 = "";				
			}
			
			// Convert date and store the simple and long date separately
			SimpleDateFormat inFormat = new SimpleDateFormat("E, dd MMM yyyy kk:mm:ss Z", Locale.ENGLISH);
			SimpleDateFormat outFormat = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
			SimpleDateFormat outFormatLong = new SimpleDateFormat("hh:mm a, EEE d MMM yyyy", Locale.ENGLISH);
			// Both start empty, so an unparseable date leaves them empty; a missing "publish_date"
			// key also leaves them empty but is handled by the outer catch.
			publishDate = "";
			publishDateTime = "";
			try {
				Date myDate = inFormat.parse(jObject.getString("publish_date"));
				publishDate = outFormat.format(myDate);
				// Upper-casing capitalises the am/pm marker and the day and month names for
				// display.
				publishDateTime = outFormatLong.format(myDate).toUpperCase(Locale.ENGLISH);
			} catch (ParseException e) {
				
			}
		} catch (JSONException e) {
			Log.e("setVarsFromJSON - TVOnDemandItem", e.getMessage());
		}

	}

	public TVOnDemandItem(int id, String feedName, String name, String title, String videoLink, 
			int length, String duration, 
			String publishDate, String publishDateTime, String image80x60, String image160x120,
			String author, String description) {
		this.id = id;
		this.feedName = feedName;
		this.name = name;
		this.title = title;
		this.videoLink = videoLink;
		this.length = length;
		this.duration = duration;
		this.publishDate = publishDate;
		this.publishDateTime = publishDateTime;
		this.image80x60 = image80x60;
		this.image160x120 = image160x120;
		this.author = author;
		this.description = description;
		
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getFeedName() {
		return feedName;
	}
	public void setFeedName(String feedName) {
		this.feedName = feedName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getVideoLink() {
		return videoLink;
	}
	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public String getLengthMBString() {
		// Divides bytes by one million and rounds to two places: 1234567 becomes 1.234567, times
		// 100 rounds to 123, over 100 gives "1.23 MB"; 5000000 gives "5.0 MB".
		float fLength = (float) Math.round((length/1000000.0f) * 100)/100;
		return (Float.toString(fLength) + " MB");
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
	public String getPublishDateTime() {
		return publishDateTime;
	}
	public void setPublishDateTime(String publishDateTime) {
		this.publishDateTime = publishDateTime;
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

	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
