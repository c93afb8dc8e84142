package android.AbcApplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports connectivity by checking the legacy Wi-Fi, mobile and Ethernet network types.
 */
public class ConnectionStatus {

	Context mContext;
	
	public ConnectionStatus(Context context) {
		super();
		mContext = context;
	}
	
	public boolean isConnected() {
		// We assume we are not connected
		boolean connected = false;
		// Get our connectivity manager
		ConnectivityManager connMgr = (ConnectivityManager)
				mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Initialize all the forms of network connectivity
		boolean wifi =false;
		boolean mobile = false;
		boolean ethernet = false;
		
		// Try to get our wireless connection status
		try {
			NetworkInfo networkInfo =
				connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// getNetworkInfo may return null for a type the device lacks. The resulting exception
			// is swallowed and that type counts as not connected.
			wifi = networkInfo.isConnected();
		} catch (Exception err) {
			//wifi doesn't work
		}

		// Try to get our mobile connection status
		try {
			NetworkInfo networkInfo =
				connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			mobile =  networkInfo.isConnected();
		} catch (Exception err) {
			//mobile connection doesn't work
		}

		// Try to get our ethernet connection status
		try {
			NetworkInfo networkInfo =
				connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			ethernet = networkInfo.isConnected();
		} catch (Exception err) {
			//ethernet not supported
		}
		
		// Any one connected type is enough.
		if (wifi || mobile || ethernet){
			connected = true;
		}

		return connected;
		
	}

	public boolean isOnWifi(){
		// We assume we are not connected
		boolean connected = false;
		// Initialize our network connectivity variable
		boolean wifi =false;

		
		// Try to get our wireless connection status
		try {
			// Get our connectivity manager
			ConnectivityManager connMgr = (ConnectivityManager)
					mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Only Wi-Fi is checked, and any exception yields false.
			NetworkInfo networkInfo =
				connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			wifi = networkInfo.isConnected();
			if (wifi){
				connected = true;
			}
		} catch (Exception err) {
			//wifi doesn't work
		}		
		return connected;
	}
	
	public boolean isOnMobileNetwork(){
		// We assume we are not connected
		boolean connected = false;
		// Initialize our network connectivity variable
		boolean mobile =false;

		
		// Try to get our mobile connection status
		try {
			// Get our connectivity manager
			ConnectivityManager connMgr = (ConnectivityManager)
					mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Only mobile data is checked, and any exception yields false.
			NetworkInfo networkInfo =
				connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			mobile = networkInfo.isConnected();
			if (mobile){
				connected = true;
			}
		} catch (Exception err) {
			//mobile doesn't work
		}
		return connected;
	}
	
	
	public boolean isOnEthernet(){
		// We assume we are not connected
		boolean connected = false;
		// Initialize our network connectivity variable
		boolean ethernet =false;

		
		// Try to get our ethernet connection status
		try {
			// Get our connectivity manager
			ConnectivityManager connMgr = (ConnectivityManager)
					mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Only Ethernet is checked, and any exception yields false.
			NetworkInfo networkInfo =
				connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			ethernet = networkInfo.isConnected();
			if (ethernet){
				connected = true;
			}
		} catch (Exception err) {
			//ethernet doesn't work
		}

		
		return connected;
	}

}
