/*
 * Supplies Gson with default settings: getGson builds a new instance on each call, while
 * getGsonInstance and fromJson share one static instance.
 */
package com.galnelio.createmusic.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    public static Gson getGson() {
        return new GsonBuilder()
                .create();
    }

    /** A shared instance, for callers that keep one. */
    public static final Gson gson = new GsonBuilder().create();

    public static Gson getGsonInstance() {
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
