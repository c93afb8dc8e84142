/*
 * Registers the device with GCM and an Amazon SNS platform endpoint, then manages topic
 * subscriptions to one national topic plus one topic per state code. registerforNotification runs
 * the GCM-then-SNS registration on an AsyncTask, and only when the stored token or endpoint ARN is
 * empty. The SNS client is built lazily from Cognito credentials in us-east-1 and reused through
 * the client field; when credentials cannot be obtained, the SNS steps do nothing. The endpoint
 * ARN, subscription ARNs and subscribed state are kept in shared preferences, and these values are
 * how the steps depend on each other. subscribeToSns and unsubscribeFromSns make network calls on
 * the calling thread.
 */
package android.AbcApplication.remoteNotification;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.data.ABCDataHandler;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesResult;
import com.amazonaws.services.sns.model.InvalidParameterException;
import com.amazonaws.services.sns.model.NotFoundException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.amazonaws.services.sns.model.SubscribeResult;
import com.amazonaws.services.sns.model.UnsubscribeRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ABCNotification {
	private static final String LOG_TAG = ABCApplication.class.getName();
	GoogleCloudMessaging gcm;
	/**
	 * Set while the fields are initialised, before the constructor body runs.
	 */
	String SENDER_ID = getGCMID();
	AWSCredentials credentials = null;
	AmazonSNSClient client = null;
	Context appContext = null;
	ABCDataHandler abcData = null;
	String regid;
	
	public ABCNotification(Context context) {
		this.appContext = context;
		this.abcData = new ABCDataHandler(context);
	}
	
	public void registerforNotification() {
		if (appContext != null) {
			String gcmToken = abcData.getGCMTokenFromSharedPreferences();
			String endPointARN = abcData.getSNSArnFromSharedPreferences();
			
			if (gcmToken.isEmpty() || endPointARN.isEmpty()) {
				registerInBackground();
			}

		}
	}
	
    private void registerInBackground() {
        // Failures are caught and turned into a message. The token is saved only after
        // registerWithSNS returns without throwing, so a failed run leaves it empty and the next
        // registerforNotification tries again.
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(appContext);
                    }
                    regid = gcm.register(SENDER_ID);

                    registerWithSNS(regid);
                    abcData.saveGCMTokenToSharedPreferences(regid);
                    
                } catch (IOException ex) {
                	msg = "Error :" + ex.getMessage();
                } catch (AmazonClientException ace) {
                	msg = "Error :" + ace.getMessage();
                }
                catch (Exception e) {
                	msg = "Error :" + e.getMessage();                	
                }

                return msg;
            }
        }.execute(null, null, null);
    }
	
	/**
	 * If getCredentials throws, credentials keeps its previous value, which is null on the first
	 * call, and client stays null.
	 */
	private void initSNSClient() {
		CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
				appContext, appContext.getString(R.string.identity_pool_id), Regions.US_EAST_1);

		try {
			credentials = credentialsProvider.getCredentials();
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error Getting Credentials");
			e.printStackTrace();
		}
		
		if (credentials != null) {
			client = new AmazonSNSClient(credentials);
		} else {
			Log.i(LOG_TAG, "Credentials is Null : Cannot create SNS Client");			
		}		
	}

	/**
	 * Creates an endpoint when none is stored, then reads its attributes. If the stored Token
	 * differs from the new one, or Enabled is not "true", it rewrites both. If the endpoint no
	 * longer exists, it creates a new one.
	 */
	private void registerWithSNS(String token) {
		String endpointArn = abcData.getSNSArnFromSharedPreferences();
		boolean updateNeeded = false;
		boolean createNeeded = false;
		
		if (client == null)
			this.initSNSClient();
			
		if (client != null) {
			client.setRegion(Region.getRegion(Regions.US_EAST_1));
			
			// check if no arn has been created, if so create a new one
			if (endpointArn.equalsIgnoreCase(""))
				createNeeded = true;

			if (createNeeded) {
				endpointArn = this.createEndpoint(token);
				createNeeded = false;
			}

			try {
				GetEndpointAttributesRequest geaReq = new GetEndpointAttributesRequest().withEndpointArn(endpointArn);

				GetEndpointAttributesResult geaRes = client.getEndpointAttributes(geaReq);

				if (!geaRes.getAttributes().get("Token").equals(token)
						|| !((String) geaRes.getAttributes().get("Enabled")).equalsIgnoreCase("true")) {
					updateNeeded = true;
				}

			} catch (NotFoundException nfe) {
				// Leaves updateNeeded false; createEndpoint saves the new ARN to preferences
				// itself, so its return value is not needed here.
				createNeeded = true;
			}

			if (createNeeded) {
				this.createEndpoint(token);
			}

			if (updateNeeded) {
				Map<String, String> attribs = new HashMap<String, String>();
				attribs.put("Token", token);
				attribs.put("Enabled", "true");

				SetEndpointAttributesRequest saeReq = new SetEndpointAttributesRequest()
						.withEndpointArn(endpointArn).withAttributes(attribs);

				client.setEndpointAttributes(saeReq);
			}
			
		}
	}

	/**
	 * Returns the new endpoint ARN. On a duplicate-token error it returns the existing ARN taken
	 * from the error message. On any other failure it returns "". The result is saved even when it
	 * is "", so the next registration attempt creates the endpoint again.
	 */
	private String createEndpoint(String token) {
		String endpointArn = "";
		try {
	        Long tsLong = System.currentTimeMillis();
			
			CreatePlatformEndpointRequest cpeReq = new CreatePlatformEndpointRequest().withPlatformApplicationArn(getAppArn()).withToken(token);

			CreatePlatformEndpointResult cpeRes = client.createPlatformEndpoint(cpeReq);
			endpointArn = cpeRes.getEndpointArn();
		} catch (InvalidParameterException ipe) {
			// Pattern expected for duplicate endpointArn
			Pattern p = Pattern.compile("AMAZONSNS : .*Endpoint (arn:aws:sns[^ ]+) already exists with the same Token.*");
			String message = ipe.getMessage();
			Matcher m = p.matcher(message);
			if (m.matches()) {
				// Group 1 is the ARN text, which runs up to the first space.
				endpointArn = m.group(1);
			} else {
				ipe.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		abcData.saveSNSArnToSharedPreferences(endpointArn);
		return endpointArn;
	}
	
	/**
	 * Does nothing unless notifications are enabled in preferences. The national topic is
	 * subscribed only while no national subscription ARN is stored. The state step runs every time
	 * but returns early when the state has not changed.
	 */
	public void subscribeToSns() {
		if (abcData.getNotificationSharedPreferences()) {
			if (client == null)
				this.initSNSClient();
	
			if (client != null) {
				client.setRegion(Region.getRegion(Regions.US_EAST_1));
					
				String subscriptionARN = abcData.getSubscriptionArnFromSharedPreferences();
				if (subscriptionARN.isEmpty()) {
					subscribeNationalTopic();
				}
				
				subscribeStateTopic();
			}
		}
	}

	/**
	 * A stored ARN is cleared only when unsubscribing succeeds; an empty ARN counts as success and
	 * stays empty. Clearing the subscribed state code makes the next subscribeToSns subscribe to
	 * the state topic again.
	 */
	public void unsubscribeFromSns() {
		if (client == null)
			this.initSNSClient();

		if (client != null) {
			client.setRegion(Region.getRegion(Regions.US_EAST_1));
			String subscriptionARN = abcData.getSubscriptionArnFromSharedPreferences();
			if (unsubscribeFromTopic(subscriptionARN))
				abcData.saveSubscriptionArnToSharedPreferences("");

			subscriptionARN = abcData.getStateSubscriptionArnFromSharedPreferences();
			if (unsubscribeFromTopic(subscriptionARN)) {
				abcData.saveStateSubscriptionArnToSharedPreferences("");
				abcData.saveSubscriptionStateToSharedPreferences("");
			}
		}
	}
	
	/**
	 * Needs an endpoint ARN. A failed subscribe saves "", so the next subscribeToSns tries again.
	 */
	private void subscribeNationalTopic() {
		String topicARN = getNationalTopicArn();
		String endpointARN = abcData.getSNSArnFromSharedPreferences();
	
		if (!endpointARN.isEmpty()) {
			abcData.saveSubscriptionArnToSharedPreferences(subscribeToTopic(topicARN, endpointARN));
		}
	}

	private void subscribeStateTopic() {
		String stateCode = abcData.getStateFromSharedPreferences();
		
		String topicARN = getCategoryTopicArn(stateCode);
		String endPointARN = abcData.getSNSArnFromSharedPreferences();
		String subscribedState = abcData.getSubscriptionStateFromSharedPreferences();

		// Skips the work when there is no endpoint, or when the stored state already equals the
		// current code, compared without regard to case.
		if (!endPointARN.isEmpty() && !subscribedState.equalsIgnoreCase(stateCode)) {
			// Drop the previous state subscription before subscribing to the new state
			if (unsubscribeFromTopic(abcData.getStateSubscriptionArnFromSharedPreferences())) {
				// Subscribes only after the old state subscription is removed, or when none
				// existed, so at most one state subscription is recorded.
				String stateSubscriptionARN = subscribeToTopic(topicARN, endPointARN);
				abcData.saveStateSubscriptionArnToSharedPreferences(stateSubscriptionARN);
				// The state code is recorded only on success, so a failed attempt is retried the
				// next time.
				if (!stateSubscriptionARN.isEmpty())
					abcData.saveSubscriptionStateToSharedPreferences(stateCode);
			}
		}
	}
	
	/**
	 * Subscribes the endpoint with the "application" protocol and returns its subscription ARN, or
	 * "" on any failure.
	 */
	private String subscribeToTopic(String topicARN, String endPointARN) {
		String subscriptionARN = "";
		
		try {
			SubscribeRequest subRequest = new SubscribeRequest(topicARN, "application", endPointARN);
			SubscribeResult subResult   = client.subscribe(subRequest);

			subscriptionARN = subResult.getSubscriptionArn();
		} catch (InvalidParameterException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}			
		
		return subscriptionARN;
	}
		
	/**
	 * Returns true when the ARN is empty, because there is nothing to remove, and true when the
	 * call succeeds. It returns false only when the call throws. The caller must ensure client is
	 * not null.
	 */
	private boolean unsubscribeFromTopic(String subscriptionARN) {
		boolean success = true;
		if (!subscriptionARN.isEmpty() && !subscriptionARN.equalsIgnoreCase("")) {
			try {
				UnsubscribeRequest unSubRequest = new UnsubscribeRequest(subscriptionARN);
				client.unsubscribe(unSubRequest);
			} catch (Exception e) {
				Log.e("ABCNotification","Unsubscribe Failed :"+e.getMessage());
				success = false;
			}
		}
		return success;
	}
	
    private String getNationalTopicArn() {
    	return "arn:aws:sns:us-east-1:YOUR_AWS_ACCOUNT_ID:flagship-breaking-news-push-national";
    }
    
    private String getCategoryTopicArn(String topicCode) {
    	String stateTopicArn = "arn:aws:sns:us-east-1:YOUR_AWS_ACCOUNT_ID:flagship-breaking-news-push-";    	
    	// For example, the state code "XY" becomes the suffix "xy". Locale.US keeps the
    	// lowercasing independent of the device language.
    	return stateTopicArn.concat(topicCode.toLowerCase(Locale.US));
    }

    private String getAppArn() {
    	return "arn:aws:sns:us-east-1:YOUR_AWS_ACCOUNT_ID:app/GCM/android.AbcApplication";
    }
    
    private String getGCMID() {
    	return "YOUR_GCM_SENDER_ID";
    }
    
}
