package com.snowplowanalytics.snowplow.controller;

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.event.AbstractEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: a tracker; it records the events it is given, in order, instead of sending them. */
public class TrackerController {
    public final String namespace;
    public final NetworkConfiguration network;
    public final SubjectConfiguration subject;
    public final TrackerConfiguration tracker;
    private final List<AbstractEvent> events = Collections.synchronizedList(new ArrayList<>());

    public TrackerController(String namespace, NetworkConfiguration network, SubjectConfiguration subject,
                             TrackerConfiguration tracker) {
        this.namespace = namespace;
        this.network = network;
        this.subject = subject;
        this.tracker = tracker;
    }

    public void track(AbstractEvent event) {
        events.add(event);
    }

    public List<AbstractEvent> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
