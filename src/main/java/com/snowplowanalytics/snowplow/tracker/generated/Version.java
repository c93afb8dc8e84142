/*
 * Holds the tracker identifier and version strings as compile-time constants.
 */
package com.snowplowanalytics.snowplow.tracker.generated;

public class Version {
    public static final String TRACKER = "andr-0.3.1";
    public static final String VERSION = "0.3.1";
}
