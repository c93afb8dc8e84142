package com.snowplowanalytics.snowplow.payload;

/** Stand-in for the Snowplow Android tracker (v5/v6 API), which is not served: a schema and its data. */
public class SelfDescribingJson {
    private final String schema;
    private Object data;

    public SelfDescribingJson(String schema) {
        this.schema = schema;
    }

    public String getSchema() {
        return schema;
    }

    public Object getData() {
        return data;
    }

    public SelfDescribingJson setData(Object data) {
        this.data = data;
        return this;
    }
}
