/*
 * Builds a new mutable HashMap holding the one given key and value; HashMap accepts a null key or
 * value.
 */
package com.galnelio.createmusic.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * One-entry maps for analytics events.
 */
public class MapUtil {

    public static Map<String, Object> createMap(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
