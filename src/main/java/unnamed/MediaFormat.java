package unnamed;

/** The format of the media a page plays. */
public enum MediaFormat {
    VIDEO
}
