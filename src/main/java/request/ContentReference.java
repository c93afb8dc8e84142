package request;

/**
 * The content request a topic refers to (a topic's "_embedded.request"). Gson fills it; the app
 * only hands it on.
 */
public class ContentReference {
}
