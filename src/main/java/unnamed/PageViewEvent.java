package unnamed;

/**
 * A page view of an older screen. Of the content's metadata (section, titles, keywords, byline,
 * dates, image), the tracked view reads the id, URL and title, and whether the page is a video.
 */
public class PageViewEvent {

    public final String id;
    public final String url;
    public final String title;
    public boolean isVideo;

    public PageViewEvent(String id, String url, String section, String title, String shortTitle, String socialTitle,
                         String keywords, String byline, String published, String updated, String imageUrl) {
        this.id = id;
        this.url = url;
        this.title = title;
    }
}
