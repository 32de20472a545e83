/*
 * Converts between objects, JSON text and org.json JSONObject with a new default Gson on each
 * call, so no configuration is shared. Failures print the stack trace and return null.
 */
package com.talnelin.framework.update.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    private JsonUtil() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static JSONObject toJSONObject(Object resultObj) {
        // Round-trips through JSON text, so a value that serializes to an array or a plain value
        // yields null.
        return toJSONObject(toJson(resultObj));
    }

    public static String toJson(Object object) {
        Gson gson = new Gson();

        return gson.toJson(object);
    }

    public static JSONObject toJSONObject(String json) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {

        try {
            // Only JsonParseException is caught; other runtime errors still propagate.
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static <T> T fromJson(String json, Type type) {

        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }

    }
}
