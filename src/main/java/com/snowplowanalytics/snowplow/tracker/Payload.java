package com.snowplowanalytics.snowplow.tracker;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

/**
 * Key-value payload of a tracker request, readable as a map or a JSON node.
 */
public interface Payload {

    void addMap(Map<String, Object> eventMap);

    void addMap(Map map, Boolean base64, String nameEncoded, String dataEncoded);

    void add(String key, Object value);

    /**
     * A String argument resolves to this overload at compile time.
     */
    void add(String key, String value);

    /**
     * Get the Map of this request
     *
     * @return map
     */
    Map getMap();

    /**
     * Gets the data node of this request
     *
     * @return data
     */
    JsonNode getNode();

    @Override
    String toString();

}
