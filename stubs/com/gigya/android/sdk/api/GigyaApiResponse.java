// Stand-in for the Gigya SDK's API response (see Gigya.java).
package com.gigya.android.sdk.api;

import java.util.Map;

/**
 * Wraps a response map; a missing errorCode reads as 0.
 */
public class GigyaApiResponse {
    private final Map<String, Object> map;

    public GigyaApiResponse(Map<String, Object> map) {
        this.map = map;
    }

    public int getErrorCode() {
        Object code = map.get("errorCode");
        return code instanceof Number ? ((Number) code).intValue() : 0;
    }

    public Map<String, Object> asMap() {
        return map;
    }
}
