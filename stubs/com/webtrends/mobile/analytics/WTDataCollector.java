package com.webtrends.mobile.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Webtrends mobile analytics collector (not served): it keeps the screen views and
 * media events it is given, as their event paths, instead of sending them.
 */
public final class WTDataCollector {
    private static final WTDataCollector instance = new WTDataCollector();

    public final List<String> screenViews = Collections.synchronizedList(new ArrayList<>());
    public final List<String> mediaEvents = Collections.synchronizedList(new ArrayList<>());

    public static WTDataCollector getInstance() {
        return instance;
    }

    public void onScreenView(String eventPath, String description, String type, Map<String, String> customData,
                             String contentGroup) {
        screenViews.add(eventPath);
    }

    public void onMediaEvent(String eventPath, String description, String type, Map<String, String> customData,
                             String contentGroup, String mediaName, String mediaType, String mediaEventType) {
        mediaEvents.add(eventPath);
    }
}
