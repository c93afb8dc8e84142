package com.snowplowanalytics.snowplow.util;

import java.util.concurrent.TimeUnit;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: a duration. */
public class TimeMeasure {
    public final long value;
    public final TimeUnit unit;

    public TimeMeasure(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}
