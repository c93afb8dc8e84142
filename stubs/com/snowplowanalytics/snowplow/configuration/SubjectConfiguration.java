package com.snowplowanalytics.snowplow.configuration;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: the subject (user) every event carries. */
public class SubjectConfiguration {
    public String userId;
    public String useragent;

    public SubjectConfiguration userId(String userId) {
        this.userId = userId;
        return this;
    }

    public SubjectConfiguration useragent(String useragent) {
        this.useragent = useragent;
        return this;
    }
}
