package app.mvp;

/**
 * A presenter that reloads when the connection comes back; a retry prompt hands it
 * {@code onConnectivityChanged(true)}.
 */
public interface Presenter {
    void onConnectivityChanged(boolean isConnected);
}
