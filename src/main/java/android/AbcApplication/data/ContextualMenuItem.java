package android.AbcApplication.data;

/** One entry of a contextual menu slot: a live or on-demand radio or TV item, found by its title. */
public class ContextualMenuItem {
	private int id;
	private String title;
	private String category;
	private String mediaType;

	public ContextualMenuItem(int id, String title, String category, String mediaType) {
		this.id = id;
		this.title = title;
		this.category = category;
		this.mediaType = mediaType;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCategory() {
		return category;
	}

	public String getMediaType() {
		return mediaType;
	}
}
