package android.AbcApplication.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers connectivity questions from the system ConnectivityManager, looked up again on each
 * call, so results reflect the state at call time.
 */
public class ConnectionStatus {
    Context mContext;
    
    private static final int CONNECTIVITY_MANAGER_TYPE_ETHERNET = 9;
    
    
    /**
     * constructor for class
     * @param context
     */
    public ConnectionStatus(Context context) {
        this.mContext = context;
    }
    
    
    /**
     * returns Boolean value indicating whether the Android device is connected to the internet
     * @return
     */
    public boolean isConnected() {
        // Returns true as soon as any network reports CONNECTED, and false when the manager is
        // unavailable or no network is connected.
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] info = connMgr.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    
    /**
     * returns Boolean value indicating whether the Android device is connected via Wi-Fi
     * @return
     */
    public boolean isOnWifi() {
        boolean connected = false;
        try {
            // check for WIFI Connectivity
            ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // If the device has no network of this type, the info can be null; the resulting
            // exception is caught below and read as false.
            NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            connected = wifi.isConnected();
        } catch (Exception e) {
            // on any error assume the connection is not a Wi-Fi connection
        }
        return connected;
    }
    
    
    /**
     * returns Boolean value indicating whether the Android device is connected via Mobile connection
     * @return
     */
    public boolean isOnMobileNetwork() {
        boolean connected = false;
        try {
            // check for Mobile Connectivity
            ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            connected = mobile.isConnected();
        } catch (Exception e) {
            // on any error assume the connection is not a Mobile connection
        }
        return connected;
    }
    
    
    /**
     * returns Boolean value indicating whether the Android device is connected via Ethernet
     * @return
     */
    public boolean isOnEthernet() {
        boolean connected = false;
        try {
            // check for Ethernet Connectivity
            ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The constant is passed as the network type id, in the same way as the platform type
            // constants used above.
            NetworkInfo ethernet = connMgr.getNetworkInfo(CONNECTIVITY_MANAGER_TYPE_ETHERNET);
            connected = ethernet.isConnected();
        } catch (Exception e) {
            // on any error assume the connection is not an Ethernet connection
        }
        return connected;
    }
    
}
