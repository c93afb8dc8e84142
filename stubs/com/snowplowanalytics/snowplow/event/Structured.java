package com.snowplowanalytics.snowplow.event;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: a structured event. */
public class Structured extends AbstractEvent {
    public final String category;
    public final String action;
    public String label;
    public String property;
    public Double value;

    public Structured(String category, String action) {
        this.category = category;
        this.action = action;
    }

    public Structured label(String label) {
        this.label = label;
        return this;
    }

    public Structured property(String property) {
        this.property = property;
        return this;
    }

    public Structured value(Double value) {
        this.value = value;
        return this;
    }
}
