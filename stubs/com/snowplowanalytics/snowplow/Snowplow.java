package com.snowplowanalytics.snowplow;

import android.content.Context;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.controller.TrackerController;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: creates a tracker, the new default one. */
public class Snowplow {
    private static TrackerController defaultTracker;

    public static synchronized TrackerController createTracker(Context context, String namespace,
            NetworkConfiguration network, SessionConfiguration session, SubjectConfiguration subject,
            TrackerConfiguration tracker) {
        // Drops context and session, which Snowplow's tracker uses, so session timeouts take no
        // effect.
        defaultTracker = new TrackerController(namespace, network, subject, tracker);
        return defaultTracker;
    }

    public static synchronized TrackerController getDefaultTracker() {
        return defaultTracker;
    }
}
