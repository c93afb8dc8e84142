/*
 * Holds one wake-up media entry, filled either by the full constructor or by the empty constructor
 * followed by setWakeUpMediaItemFromJSON. The JSON reader overwrites every field except
 * topOfSection, which only the constructor and setTopOfSection change. A caller that groups parsed
 * items must therefore mark section starts itself after reading. The getters return fields exactly
 * as stored.
 */
package android.AbcApplication;

import org.json.JSONObject;

/**
 * One radio or TV item the wake-up alarm can wake to, as the wake-up feed lists it; topOfSection
 * marks the first item of its group.
 */
public class WakeUpMediaItem {
	private int id;
	/**
	 * String fields start as empty strings, so an item made with the no-argument constructor
	 * returns "" rather than null until it is read or rebuilt.
	 */
	private String type = "";
	private String category = "";
	private String group = "";
	private String name = "";
	private String title = "";
	private String description = "";
	private String feedName = "";
	private int feedId;
	private String mediaUrl = "";
	private String length = "";
	private String duration = "";
	private boolean topOfSection;

	public WakeUpMediaItem() {
	}

	public WakeUpMediaItem(int id, String type, String category, String group, String name, String title, String description,
			String feedName, int feedId, String mediaUrl, String length, String duration, boolean topOfSection) {
		this.id = id;
		this.type = type;
		this.category = category;
		this.group = group;
		this.name = name;
		this.title = title;
		this.description = description;
		this.feedName = feedName;
		this.feedId = feedId;
		this.mediaUrl = mediaUrl;
		this.length = length;
		this.duration = duration;
		this.topOfSection = topOfSection;
	}

	/** Reads an item of the feed's "data" array; absent fields stay empty. */
	public void setWakeUpMediaItemFromJSON(JSONObject json) {
		// optInt gives 0 when the key is absent or its value cannot be read as a number, so an id
		// of 0 can mean a missing id.
		id = json.optInt("id");
		type = json.optString("type");
		category = json.optString("category");
		group = json.optString("group");
		name = json.optString("name");
		title = json.optString("title");
		description = json.optString("description");
		// The JSON keys are snake case ("feed_name", "feed_id", "media_url") while the fields are
		// camel case. A misspelt key here leaves the field empty with no error.
		feedName = json.optString("feed_name");
		feedId = json.optInt("feed_id");
		mediaUrl = json.optString("media_url");
		length = json.optString("length");
		duration = json.optString("duration");
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getCategory() {
		return category;
	}

	public String getGroup() {
		return group;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getFeedName() {
		return feedName;
	}

	public int getFeedId() {
		return feedId;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getLength() {
		return length;
	}

	public String getDuration() {
		return duration;
	}

	public boolean topOfSection() {
		return topOfSection;
	}

	public void setTopOfSection(boolean topOfSection) {
		this.topOfSection = topOfSection;
	}
}
