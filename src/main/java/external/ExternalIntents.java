/*
 * Launches external activities: view intents for URLs and URIs, custom tabs with a fallback, and a
 * feedback email chooser. Failures are swallowed or fall back to a plain view intent, so callers
 * get no error back. appendAppVersion builds a suffix with the version and device for feedback
 * text.
 */
package external;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.content.ContextCompat;
import app.logging.Logger;
import app.model.text.TextTriple;
import app.renrifen.UriRewriter;
import app.resources.ColorResources;

import androidx.browser.customtabs.CustomTabsIntent;

public class ExternalIntents {
    public static final String TAG;

    static {
        TAG = "a";
    }

    /**
     * If nothing handles the URL, a fixed store page is opened through openUri instead, which
     * silently does nothing if that also has no handler.
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            openUri(context, Uri.parse("https://play.google.com/store/apps/details?id=android.ExampleApplication"));
        }
    }

    public static void openCustomTab(Context context, Uri uri) {
        // The URI is rewritten first, so both the tab and the fallback open the rewritten form.
        Uri uriRewriteItmCampaign = UriRewriter.rewriteItmCampaign(uri);
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, ColorResources.abc_black));
            builder.build().launchUrl(context, uriRewriteItmCampaign);
        } catch (Throwable e) {
            openUri(context, uriRewriteItmCampaign);
        }
    }

    public static void openUri(Context context, Uri uri) {
        // Null inputs are ignored rather than throwing.
        if (context == null || uri == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Resolving first avoids ActivityNotFoundException when no app handles the URI.
        if (intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent);
        }
    }

    public static void sendFeedbackEmail(Context context, TextTriple textTriple) {
        // The first value is the recipient, the second the subject and the third the HTML body.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + textTriple.getFirst()));
        intent.putExtra("android.intent.extra.SUBJECT", textTriple.getSecond());
        // The body goes out both as plain text and as the styled Spanned under HTML_TEXT.
        Spanned fromHtml = Html.fromHtml(textTriple.getThird(), Html.FROM_HTML_MODE_LEGACY);
        intent.putExtra("android.intent.extra.TEXT", fromHtml.toString());
        intent.putExtra("android.intent.extra.HTML_TEXT", fromHtml);
        try {
            // The chooser has no title; if nothing can handle it, the exception is dropped and no
            // email opens.
            context.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
        }
    }

    public static String appendAppVersion(Context context, String feedbackContent, CharSequence placeholder) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(TAG, "NameNotFound Exception while formatting subject for feedback email; ", e);
            // If the package lookup fails, the text comes back with the placeholder still in it.
            return feedbackContent;
        }
        // Every occurrence of placeholder is replaced; for example, version 2.1 on model X1
        // running 13 gives "(v2.1 on X1, OS 13)".
        return feedbackContent.replace(placeholder, "(v" + versionName + " on " + Build.MODEL + ", OS " + Build.VERSION.RELEASE + ")");
    }
}
