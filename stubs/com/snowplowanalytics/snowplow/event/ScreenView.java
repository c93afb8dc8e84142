package com.snowplowanalytics.snowplow.event;

import java.util.UUID;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: a screen view event. */
public class ScreenView extends AbstractEvent {
    public final String name;
    public final UUID id;
    public String type;

    public ScreenView(String name, UUID id) {
        this.name = name;
        this.id = id;
    }

    public ScreenView type(String type) {
        this.type = type;
        return this;
    }
}
