/*
 * Fetches the list of in-app notifications as JSON on a background thread and rebuilds the shared
 * app data's notification list from it. onPostExecute first marks notifications as loaded,
 * whatever the result. It then parses each entry into an InAppNotification with its action,
 * buttons, display conditions, lockdown flag, start, expiry and status. Finally the error flag is
 * set and one of two broadcasts is sent, with no extras.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.notification.InAppNotification;
import android.AbcApplication.notification.InAppNotificationAction;
import android.AbcApplication.notification.InAppNotificationButton;
import android.AbcApplication.notification.InAppNotificationConditions;
import android.AbcApplication.utils.JSONParser;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadInAppNotificationsTask extends AsyncTask<String, Void, JSONObject> {

	private ABCApplication app = null;

	public DownloadInAppNotificationsTask(ABCApplication app) {
		super();
		this.app = app;
	}

	@Override
	protected JSONObject doInBackground(String... urlInfo) {
		
		// urlInfo must hold the URL first and the action second.
		return loadJSON(urlInfo[0], urlInfo[1]);
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		
        // This is set before parsing, so it is true even when the fetch or the parse fails; the
        // error flag set later tells the two cases apart.
        this.app.getABCData().setInAppNotificationLoaded(true);
		
		boolean loadedOK = false;
		
		if (json != null) {
			loadedOK = processNotificationJSON(json);
		}
		
		postNotificationLoad(loadedOK);
	}

	// -----------------------------------------------
	
	private JSONObject loadJSON(String url, String action) {
				
		JSONParser jParser = new JSONParser();

		return jParser.getJSONFromUrl(url, action);
	}
	
	// -----------------------------------------------
	
	private boolean processNotificationJSON(JSONObject json) {
		
		boolean retLoaded = false;
		
		try {
			// A missing notifications array throws here, before the clear, so the existing list is
			// kept.
			JSONArray notifications = json.getJSONArray("notifications");
			
	        // Entries are added one at a time after this clear. If a later entry throws
	        // JSONException, the notifications added before it stay and the load is still reported
	        // as failed.
	        this.app.getABCData().clearInAppNotifications();
	        
	        for(int i = 0; i < notifications.length(); i++) {
		        JSONObject notification = notifications.getJSONObject(i);

		        // id, section and status go through Integer.parseInt, so each must hold a plain
		        // decimal integer string.
		        int id = Integer.parseInt(JSONParser.getContentfromJson(notification, "id"));
		        String area = JSONParser.getContentfromJson(notification, "area");
		        String template = JSONParser.getContentfromJson(notification, "template");
		        String title = JSONParser.getContentfromJson(notification, "title");
		        String text = JSONParser.getContentfromJson(notification, "text");
		        
		        InAppNotification inapp = new InAppNotification(id, area, template, title, text);
		        
		        String strAction = JSONParser.getContentfromJson(notification, "action");
		        // Only inapp, exthttp and store actions are recognised: inapp carries a section
		        // number and the other two carry a link. For any other value no action is set.
		        if (strAction.equals("inapp") == true) {
	                int section = Integer.parseInt(JSONParser.getContentfromJson(notification, "section"));
	    	        inapp.setAction(new InAppNotificationAction(strAction, section));
		        } else if ((strAction.equals("exthttp") == true) || (strAction.equals("store") == true)) {
		        	String link = JSONParser.getContentfromJson(notification, "link");
			        inapp.setAction(new InAppNotificationAction(strAction, link));		        	
		        }
		        
		        // If any buttons are present, then add the button details 
		        if (notification.has("buttons") == true) {
		        	JSONArray buttons = notification.getJSONArray("buttons");
		        	// Buttons follow the same action rules, but a button whose action is none of
		        	// the three is not added at all.
		        	for (int j = 0; j < buttons.length(); j++) {
		    	        JSONObject button = buttons.getJSONObject(j);
		    	        String btnText = JSONParser.getContentfromJson(button, "text");
		    	        String btnAction = JSONParser.getContentfromJson(button, "action");		    	        
		    	        if (btnAction.equals("inapp") == true) {
			    	        int btnSection = Integer.parseInt(JSONParser.getContentfromJson(button, "section"));
			    	        inapp.addButton(new InAppNotificationButton(btnText, new InAppNotificationAction(btnAction, btnSection)));
		    	        } else if ((btnAction.equals("exthttp") == true) || (btnAction.equals("store") == true)) {
		    	        	String btnLink = JSONParser.getContentfromJson(button, "link");
			    	        inapp.addButton(new InAppNotificationButton(btnText, new InAppNotificationAction(btnAction, btnLink)));
		    	        }
		        	}
		        }
		        
		        // If any conditions are present, then add the condition details 
		        if (notification.has("conditions") == true) {
		        	// The five condition values are passed to InAppNotificationConditions as
		        	// strings, with no checks here.
		        	JSONObject conditions = notification.getJSONObject("conditions");
			        String device = JSONParser.getContentfromJson(conditions, "device");
			        String minAppVersion = JSONParser.getContentfromJson(conditions, "min_appversion");
			        String maxAppVersion = JSONParser.getContentfromJson(conditions, "max_appversion");
			        String minOS = JSONParser.getContentfromJson(conditions, "min_os");
			        String maxOS = JSONParser.getContentfromJson(conditions, "max_os");
			        inapp.setConditions(new InAppNotificationConditions(device, minAppVersion, maxAppVersion, minOS, maxOS));
		        }
		        
		        // If lcd field is present, then use it to set the lockdown flag
		        if (notification.has("lcd") == true) {
		        	String lcd = JSONParser.getContentfromJson(notification, "lcd");
                	// Only the value 1 turns lockdown on, and any other value present turns it
                	// off. Without lcd, setLockdown is not called.
                	if (lcd.equalsIgnoreCase("1") == true) {
                		inapp.setLockdown(true);
                	} else {
                		inapp.setLockdown(false);
                	}
		        }    
                
		        // If a start date is present, then use it to set the notification start
		        if (notification.has("start") == true) {
		            String start = JSONParser.getContentfromJson(notification, "start");	
                	// The date strings are handed over as read, and parsing them is left to
                	// InAppNotification.
                	inapp.setStartFromString(start);
		        }    
                
		        // If an expiry date is present, then use it to set the notification expiry
		        if (notification.has("expiry") == true) {
		            String expiry = JSONParser.getContentfromJson(notification, "expiry");	
                	inapp.setExpiryFromString(expiry);
		        }    
                                
                // retrieve the notification status
                String status = JSONParser.getContentfromJson(notification, "status");			        
                inapp.setStatus(Integer.parseInt(status));
		        
		        // Add the notification to the InAppNotifications of the main ABCData
                this.app.getABCData().addInAppNotification(inapp);
	        }
	        retLoaded = true;
		    
		} catch (JSONException e) {
		    
		}
		
		return retLoaded;
	}

	// -----------------------------------------------

	private void postNotificationLoad(boolean loadedOK) {

		if (loadedOK == true) {

	        this.app.getABCData().setInAppNotificationErrorLoading(false);

			// Listeners get no extras and must read the notifications from the shared app data.
			sendBroadcast("au.net.rentatia.INAPPNOTIFICATIONSET");

		} else {
	        this.app.getABCData().setInAppNotificationErrorLoading(true);
			sendBroadcast("au.net.rentatia.INAPPNOTIFICATIONSETERROR");
		}
	}
	
	// -----------------------------------------------

	private void sendBroadcast(String broadcastType) {

		Intent broadcast = new Intent();
		broadcast.setAction(broadcastType);
        app.getApplicationContext().sendBroadcast(broadcast);
	}
}
