package unnamed;

/**
 * Tag and title keys of the card data's debug log.
 */
public final class LogTags {
  public static final String TAG = "ItemProperties";

  /** Keys of the alternative titles, shortest first; the log prints the first and the third. */
  public static final String[] keys = {"short", "medium", "long"};

  private LogTags() {}
}
