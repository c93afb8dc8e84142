/*
 * A mutable holder filled field by field through its setters. Every field stays null until its
 * setter is called.
 */
package android.AbcApplication.data;

/** A received push message: the article it links to, its text, thumbnail, link, time stamp and topic. */
public class ABCNotificationItem {
	private String articleID;
	private String description;
	private String imageUrl;
	private String link;
	private String timeStamp;
	private String topic;

	public void setArticleID(String articleID) {
		this.articleID = articleID;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * The time stamp is kept as the string it was given. Nothing here parses or checks its format,
	 * so readers must handle any text, or null.
	 */
	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}
}
