package util;

import android.app.Activity;

/**
 * The width the card grid lays its columns out in.
 */
public final class ViewportUtils {
    /**
     * The screen's width in pixels; CardListBuilder divides it by the column count.
     */
    public static int screenClass(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
