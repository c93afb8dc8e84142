/*
 * Holds a tracker's app id and settings in public fields; each setter stores its argument and
 * returns the same object for chaining, and every autotracking switch starts on.
 */
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.tracker.DevicePlatform;
import com.snowplowanalytics.snowplow.tracker.LogLevel;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: the tracker's app id, platform and automatic tracking switches. */
public class TrackerConfiguration {
    public final String appId;
    public DevicePlatform devicePlatform = DevicePlatform.Mobile;
    public LogLevel logLevel = LogLevel.OFF;
    public boolean installAutotracking = true;
    public boolean lifecycleAutotracking = true;
    public boolean screenEngagementAutotracking = true;
    public boolean screenViewAutotracking = true;

    public TrackerConfiguration(String appId) {
        this.appId = appId;
    }

    public TrackerConfiguration devicePlatform(DevicePlatform devicePlatform) {
        this.devicePlatform = devicePlatform;
        return this;
    }

    public TrackerConfiguration logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public TrackerConfiguration installAutotracking(boolean enabled) {
        installAutotracking = enabled;
        return this;
    }

    public TrackerConfiguration lifecycleAutotracking(boolean enabled) {
        lifecycleAutotracking = enabled;
        return this;
    }

    public TrackerConfiguration screenEngagementAutotracking(boolean enabled) {
        screenEngagementAutotracking = enabled;
        return this;
    }

    public TrackerConfiguration screenViewAutotracking(boolean enabled) {
        screenViewAutotracking = enabled;
        return this;
    }
}
