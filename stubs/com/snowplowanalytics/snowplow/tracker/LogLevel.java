package com.snowplowanalytics.snowplow.tracker;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: the tracker's log level. */
public enum LogLevel {
    OFF, VERBOSE
}
