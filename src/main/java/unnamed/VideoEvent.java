package unnamed;

/** What a video page view reports about the playback: media and stream type, and whether captions are on. */
public class VideoEvent {

    public enum MediaType {
        VIDEO
    }

    public enum StreamType {
        LIVE("live");

        private final String value;

        StreamType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public MediaType mediaType;
    public StreamType streamType;
    public boolean closedCaptions;
    /** The stream type's tracked value. */
    public String value;
}
