/*
 * Reads a system property through reflection on the hidden android.os.SystemProperties class,
 * returning an empty string on any failure.
 */
package com.galnelio.createmusic.utils;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (e.g. ro.build.version.emui); "" when absent or unreadable.
 */
public class OSUtils {

    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // The method is static, so the receiver is null; "" is the default returned for a
            // missing key.
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
