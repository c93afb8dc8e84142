package android.AbcApplication.data;

/** One app of the "More ABC" list: its name, description, store link, icon and platform. */
public class MoreABCItem {
	private String title;
	private String description;
	private String link;
	private String imageUrl;
	private String platform;

	public MoreABCItem(String title, String description, String link, String imageUrl, String platform) {
		this.title = title;
		this.description = description;
		this.link = link;
		this.imageUrl = imageUrl;
		this.platform = platform;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLink() {
		return link;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getPlatform() {
		return platform;
	}
}
