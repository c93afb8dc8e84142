package com.snowplowanalytics.snowplow.configuration;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: the collector endpoint. */
public class NetworkConfiguration {
    public final String endpoint;

    public NetworkConfiguration(String endpoint) {
        this.endpoint = endpoint;
    }
}
