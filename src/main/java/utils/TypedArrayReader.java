package utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.transition.CanvasUtils;

/**
 * Reads the card grid's resource arrays and measures for the card views.
 */
public final class TypedArrayReader {

    /**
     * The resource ids an array resource lists, in order (entries that are no reference read 0).
     */
    public static int[] getIntArray(Context context, int arrayId) {
        return CanvasUtils.INSTANCE.readResourceIds(context, arrayId);
    }

    public static int[] resolveIds(Context context, int arrayId) {
        return getIntArray(context, arrayId);
    }

    /**
     * Height in pixels of text laid out at most width pixels wide, in the text size dimension given.
     */
    public static int measureText(Context context, int width, String text, int textSizeRes) {
        return CanvasUtils.measureTextHeight(context, width, text, textSizeRes);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
