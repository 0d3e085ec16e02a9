package com.galnelio.createmusic.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    /**
     * Builds a new default Gson on every call, with nothing shared or cached.
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .create();
    }
}
