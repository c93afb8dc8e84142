package network2;

/**
 * Reacts to connectivity changes from NetworkMonitor.
 */
public interface NetworkListener {
    void onAvailable();

    /**
     * Also called from NetworkMonitor.onUnavailable, so it can fire without any earlier
     * onAvailable.
     */
    void onLost();
}
