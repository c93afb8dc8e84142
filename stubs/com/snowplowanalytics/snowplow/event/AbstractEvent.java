package com.snowplowanalytics.snowplow.event;

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: an event with its context entities. */
public abstract class AbstractEvent {
    public final List<SelfDescribingJson> entities = new ArrayList<>();

    public AbstractEvent entities(List<SelfDescribingJson> entities) {
        this.entities.addAll(entities);
        return this;
    }
}
