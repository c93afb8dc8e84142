package video;

/**
 * A grid item that plays a video; the grid tracks a scroll onto one that plays on its own.
 */
public interface VideoItem {
    boolean isPlayable();

    boolean isAutoplay();
}
