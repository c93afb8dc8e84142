/*
 * The timed flag of logEvent is ignored here, unlike Flurry, where true starts an event that
 * endTimedEvent later ends.
 */
package com.flurry.android;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flurry analytics agent's old static API (the served 12.x/13.x lacks it): it keeps
 * the sessions and events it is given instead of sending them.
 */
public final class FlurryAgent {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> eventParameters = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> endedTimedEvents = Collections.synchronizedList(new ArrayList<>());
    private static int sessions;
    private static int pageViews;

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        sessions++;
    }

    public static synchronized void onEndSession(Context context) {
        if (sessions > 0) sessions--;
    }

    public static synchronized void onPageView() {
        pageViews++;
    }

    public static void logEvent(String eventId) {
        logEvent(eventId, null, false);
    }

    public static void logEvent(String eventId, boolean timed) {
        logEvent(eventId, null, timed);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        logEvent(eventId, parameters, false);
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        events.add(eventId);
        eventParameters.add(parameters);
    }

    public static void endTimedEvent(String eventId) {
        endedTimedEvents.add(eventId);
    }
}
