package com.snowplowanalytics.snowplow.event;

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: a self-describing event. */
public class SelfDescribing extends AbstractEvent {
    public final SelfDescribingJson eventData;

    public SelfDescribing(SelfDescribingJson eventData) {
        this.eventData = eventData;
    }
}
