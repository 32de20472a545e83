// Stand-in for GsonFactory (com.hjq.gson.factory, not served): the one shared Gson the app uses.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * This stub builds a plain Gson, so a JSON value of the wrong type throws, unlike GsonFactory,
 * whose adapters tolerate such values.
 */
public final class GsonFactory {

    private static volatile Gson singletonGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (singletonGson == null) {
            synchronized (GsonFactory.class) {
                if (singletonGson == null) {
                    singletonGson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                }
            }
        }
        return singletonGson;
    }
}
