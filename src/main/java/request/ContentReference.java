package request;

/**
 * The content request a topic refers to (a topic's "_embedded.request"). Gson fills it; the app
 * reads only its id.
 */
public class ContentReference {
    private String id;

    public String getId() {
        return id;
    }
}
