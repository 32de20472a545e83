/*
 * Builds OkHttp request bodies typed as UTF-8 JSON.
 */
package com.talnelin.net.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request-body helpers of the network layer.
 */
public class Utils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody createJson(String json) {
        // A null string is sent as an empty body rather than failing.
        return RequestBody.create(JSON, json == null ? "" : json);
    }
}
