package zallavan.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Zallavan audience-measurement SDK, which is not served: it keeps its settings
 * and the media data it is given instead of sending them.
 */
public final class Zallavan {
    public static final List<Map<String, String>> mediaData = Collections.synchronizedList(new ArrayList<>());
    private static boolean initialized;
    private static boolean optOut;
    private static boolean useDeviceIdentifiers = true;

    private Zallavan() {
    }

    public static void shouldUseDeviceIdentifiers(boolean use, Context context) {
        useDeviceIdentifiers = use;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setOptOut(boolean optOut, Context context) {
        Zallavan.optOut = optOut;
    }

    public static void saveMediaData(Map<String, String> data) {
        if (initialized && !optOut) mediaData.add(data);
    }

    public static void saveMediaDataAsync(Map<String, String> data) {
        saveMediaData(data);
    }
}
