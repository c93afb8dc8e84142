/*
 * Records which app an article was shared to. onReceive reads the chosen component from the
 * broadcast and maps its package to a ShareTarget by name for three known apps. For any other
 * package it asks the package manager, through hasShareTarget, whether the package handles email
 * or SMS/MMS sends. It then builds a ShareEvent from the article extras, dispatches it to the
 * shared tracker and logs a summary.
 */
package au.net.rentatia.apollo.articlescreen;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import analytics.events.ShareEvent;
import analytics2.ContentProvider;
import analytics2.ShareTarget;
import unnamed.Analytics;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.DebugLog;
import unnamed.TextUtilsKt;

public class ArticleShareReceiver extends BroadcastReceiver {
    /**
     * Action string scoped to this package, e.g.
     * "<package>/au.net.rentatia.apollo.articlescreen.ArticleShareReceiver_ACTION".
     */
    public static String getShareAction(Context context) {
        return context.getPackageName() + '/' + ArticleShareReceiver.class.getName() + "_ACTION";
    }

    /**
     * True when any activity that handles ACTION_SEND for the given MIME type belongs to the
     * package named by key; an empty query result gives false.
     */
    public static boolean hasShareTarget(Context context, String shareTargetType, String key) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(shareTargetType);
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.packageName.equals(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The chooser puts the picked component in this extra; when it is absent, nothing is
        // tracked and only an error is logged.
        ComponentName componentName = intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT");
        if (componentName != null) {
            DebugLog.log(getClass().getSimpleName(), componentName.flattenToString());
            ShareTarget shareTarget = ShareTarget.UNKNOWN;
            String packageName = componentName.getPackageName();
            packageName.hashCode();
            packageName.hashCode();
            switch (packageName) {
                case "com.whatsapp":
                    shareTarget = ShareTarget.WHATSAPP;
                    break;
                case "com.twitter.android":
                    shareTarget = ShareTarget.TWITTER;
                    break;
                case "com.facebook.katana":
                    shareTarget = ShareTarget.FACEBOOK;
                    break;
            }
            // Email is tested first, so a package handling both email and SMS counts as EMAIL; SMS
            // needs either of two SMS/MMS types, and a package handling none stays UNKNOWN.
            if (shareTarget == ShareTarget.UNKNOWN) {
                if (hasShareTarget(context, "message/rfc822", componentName.getPackageName())) {
                    shareTarget = ShareTarget.EMAIL;
                } else if (!hasShareTarget(context, "vnd.android-dir/mms-sms", componentName.getPackageName()) && !hasShareTarget(context, "application/vnd.wap.mms-message", componentName.getPackageName())) {
                    shareTarget = ShareTarget.UNKNOWN;
                } else {
                    shareTarget = ShareTarget.SMS;
                }
            }
            // Either extra may be null; it is passed into the event unchanged.
            String articleId = intent.getStringExtra("article_id");
            String articleUrl = intent.getStringExtra("article_url");
            ShareEvent shareArgs = new ShareEvent("article", articleId, ContentProvider.CORE_MEDIA, 0.0d, shareTarget, null, articleUrl);
            Analytics.getInstance();
            AnalyticsTracker tracker = AnalyticsManager.tracker;
            tracker.dispatch(new AnalyticsTracker.ShareEventAction(tracker, shareArgs));
            // The log line has the shape " - trackShareEvent(id,source,app)", with source and app
            // given by their getValue strings.
            AnalyticsLogger.log("AnalyticsController", TextUtilsKt.newBuilder(" - trackShareEvent(").append(shareArgs.getContentId()).append(",").append(shareArgs.getContentSource().getValue()).append(",").append(shareArgs.getShareApplication().getValue()).append(")").toString());
            return;
        }
        DebugLog.log(getClass().getSimpleName(), "Error: No valid target was selected!");
    }
}
