/*
 * Turns push messages, which a wakeful broadcast receiver hands to this service, into at most one
 * notification every five seconds. For each message it checks and saves a stored last-notification
 * time, then copies the extras into a shared notification item. If the user has notifications
 * enabled, it downloads an optional thumbnail, logs an analytics event and posts the notification.
 * The notification item and the thumbnail are instance fields written in onHandleIntent and read
 * later by sendNotification and its helpers, so those helpers must run only after the fields are
 * filled. The tap target depends on whether the message has a link and whether the device is a
 * tablet.
 */
package android.AbcApplication.remoteNotification;

import android.AbcApplication.R;
import android.AbcApplication.activities.ABCMainActivity;
import android.AbcApplication.activities.ABCMainTabletActivity;
import android.AbcApplication.activities.ShareDialogActivity;
import android.AbcApplication.activities.WebViewActivity;
import android.AbcApplication.activities.WebViewTabletActivity;
import android.AbcApplication.data.ABCDataHandler;
import android.AbcApplication.data.ABCNotificationItem;
import android.AbcApplication.receivers.NotificationDeleteReceiver;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ABCRemoteIntentService extends IntentService {
    //Log tag used for ref to class
    private final String LOG_TAG = ABCRemoteIntentService.class.getName();

    /**
     * Set just before the throttle check, and the same value is saved as the stored
     * last-notification time.
     */
    private long notificationTime; // time when notification is received

    /**
     * Shared per-message state, overwritten for each accepted message. IntentService handles
     * intents one at a time on its worker thread, so the helpers read the current message.
     */
    ABCNotificationItem abcNotify = new ABCNotificationItem();
    /**
     * Supplies the stored last-notification time and the notification, sound and tablet settings
     * that are read below.
     */
    ABCDataHandler abcData = new ABCDataHandler(this);

    /**
     * Every posted notification uses this one ID, so a new message replaces the notification
     * already shown.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;

    /**
     * Written in onHandleIntent and read by sendNotification, which sets it as the large icon only
     * when it is non-null.
     */
    Bitmap thumbNail = null;

    public ABCRemoteIntentService() {
        super("ABCRemoteIntentService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Opens an analytics session keyed from resources. onDestroy closes it once the service
        // stops after its queue drains.
        FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // A message with empty extras skips all processing, but the wake lock below is still
        // released.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Log.i(LOG_TAG, "Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Log.i(LOG_TAG, "Deleted messages on server: " + extras.toString());
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                // Throttle example: if the last saved time is 10,000 ms, a message at 14,000 is
                // dropped because 4,000 is not above 5,000, while one at 15,001 is accepted. A
                // stored 0 lets the first message through. Only accepted messages update the saved
                // time, so dropped ones do not extend the window.
                notificationTime = System.currentTimeMillis();
                long lastNotificationTime = abcData.getLastNotificationTime();

                // Process message, allowing at most one notification every 5 seconds
                if ( notificationTime - lastNotificationTime > 5000 || lastNotificationTime==0) {
                    abcData.saveLastNotificationTime(notificationTime);

                    // Missing extras default to "", so the later equalsIgnoreCase("") checks on
                    // the image URL and link never see null.
                    abcNotify.setArticleID(extras.getString("aID", ""));
                    abcNotify.setDescription(extras.getString("message", ""));
                    abcNotify.setImageUrl(extras.getString("tn", ""));
                    abcNotify.setLink(extras.getString("url", ""));
                    abcNotify.setTimeStamp(extras.getString("ts", ""));
                    abcNotify.setTopic(extras.getString("tp", ""));

                    // With notifications disabled, the time is still saved and the item filled,
                    // but nothing is downloaded, logged or shown.
                    if (abcData.getNotificationSharedPreferences()) {
                        // only bother with thumbnail if user wants notification
                        thumbNail = null;
                        if (!abcNotify.getImageUrl().equalsIgnoreCase(""))
                            thumbNail = getBitmapFromURL(abcNotify.getImageUrl());

                        // Must follow saveLastNotificationTime, because the logging reads that
                        // saved value back.
                        logFlurryNotificationReceived();
                        sendNotification(abcNotify);
                    }


                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        ABCRemoteBroadcastReceiver.completeWakefulIntent(intent);
    }
    /**
     * Chooses the tap target first. A non-empty link opens the phone or tablet web view with a
     * built parent stack, and anything else opens the matching main activity.
     */
    private void sendNotification(ABCNotificationItem abcNotify) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

        PendingIntent resultPendingIntent;

        boolean isTablet = abcData.isTablet();

        if (!abcNotify.getLink().equalsIgnoreCase("")){
            Intent resultIntent;
            if (isTablet)
                resultIntent = new Intent(this, WebViewTabletActivity.class);
            else
                resultIntent = new Intent(this, WebViewActivity.class);
            resultIntent.putExtra("source","pushnotification");
            resultIntent.putExtra("link", abcNotify.getLink());
            resultIntent.putExtra("header", abcNotify.getDescription());
            resultIntent.putExtra("ts", abcNotify.getTimeStamp());
            resultIntent.putExtra("tp", abcNotify.getTopic());

            // TaskStackBuilder is used to manually build the parent activities... for a consistent back behaviour
            // Basically, if it's a tablet, these parents correspond to activities in the tablet
            // and if it's a phone, they correspond to appropriate activities in the phone app

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

            if (isTablet)
                stackBuilder.addParentStack(WebViewTabletActivity.class);
            else
                stackBuilder.addParentStack(WebViewActivity.class);


            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching pending
            // intent, so the tap carries this message's extras.
            resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_CANCEL_CURRENT);

        }
        else
        {
            if (isTablet) {
                Intent resultIntent = new Intent(this, ABCMainTabletActivity.class);
                resultIntent.putExtra("source", "pushnotifcation");
                resultIntent.putExtra("ts", abcNotify.getTimeStamp());
                resultPendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
            }
            else
            {
                Intent resultIntent = new Intent(this, ABCMainActivity.class);
                resultIntent.putExtra("source", "pushnotifcation");
                resultIntent.putExtra("ts", abcNotify.getTimeStamp());
                resultPendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
            }



        }

        // Null when the message had no image URL or the download or decode failed.
        if (thumbNail!=null)
            mBuilder.setLargeIcon(thumbNail);

        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.top_nav_background));
        mBuilder.setSmallIcon(R.drawable.icon_abc_notification);
        mBuilder.setContentTitle("ABC Breaking News");
        mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(abcNotify.getDescription()));
        mBuilder.setContentText(abcNotify.getDescription());
        // The sound is set only when this setting is on, so a disabled setting leaves no sound set
        // on the builder.
        if (abcData.getNotificationSoundSharedPreferences()) {
            // need to create this in order so that the default sound isn't selected if disabled
            Uri noticationSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.fcm_sound);
            mBuilder.setSound(noticationSound);
        }

        mBuilder.setAutoCancel(true);
        // Share is offered only when there is a link, because the shared body is built around the
        // URL.
        if (!abcNotify.getLink().equalsIgnoreCase(""))
            mBuilder.addAction(R.drawable.ic_action_share, "SHARE", getShareActionIntent());
        mBuilder.setContentIntent(resultPendingIntent);
        // Dismissing the notification sends the message timestamp to the delete receiver.
        mBuilder.setDeleteIntent(getDeleteIntent(abcNotify.getTimeStamp()));


        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    PendingIntent getShareActionIntent() {
        String subject;
        String text;
        String url;
        subject = getString(R.string.share_subject);
        text = abcNotify.getDescription();
        url = abcNotify.getLink();

        String body = text + " " + url + " "+getString(R.string.share_tag);

        Intent shareIntent = new Intent(this, ShareDialogActivity.class);
        shareIntent.setAction("notification_shared");
        shareIntent.putExtra("subject", subject);
        shareIntent.putExtra("body", body);
        shareIntent.putExtra("url", url);


        return PendingIntent.getActivity(this, 0, shareIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Uses the same request-code and flag scheme as the other pending intents, so only the latest
     * timestamp is delivered.
     */
    PendingIntent getDeleteIntent(String timeStamp){

        Intent intent = new Intent(this, NotificationDeleteReceiver.class);
        intent.setAction("notification_cancelled");
        intent.putExtra("ts", timeStamp);

        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Runs on the IntentService worker thread, so the blocking network call stays off the main
     * thread. Returns null on an IOException, and decodeStream also yields null for data it cannot
     * decode.
     */
    public Bitmap getBitmapFromURL(String src) {
        Bitmap bitmap = null;
        try {
            // add a scheme only when the url has none
            if (!src.startsWith("http://") && !src.startsWith("https://"))
                src = "http://" + src;
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.setRequestProperty("Referer", "http://flagship_android");
            connection.connect();
            InputStream input = connection.getInputStream();

            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }


    private void logFlurryNotificationReceived() {

        Map<String, String> parms = new HashMap<String, String>();

        // Converts the saved milliseconds to seconds to match the message timestamp. For example,
        // 2,000,500 ms becomes 2,000 s, and with a ts of "1940" the lapse is 60.
        long notificationTime = abcData.getLastNotificationTime()/1000; // in seconds
        try {
            long timeLapse = notificationTime - Long.parseLong(abcNotify.getTimeStamp()); // abcNotify.timeStamp in seconds num

            parms.put(getResources().getString(R.string.flurry_paramaeter_time_since_published),  String.valueOf(timeLapse));
        } catch (NumberFormatException e) {
            Log.i(LOG_TAG, "Invalid timestamp: " + abcNotify.getTimeStamp());
        }
        parms.put(getResources().getString(R.string.flurry_parameter_topic), abcNotify.getTopic());

        // The false argument logs the event as untimed.
        FlurryAgent.logEvent(getResources().getString(R.string.flurry_breaking_news_received), parms, false);

    }
}
