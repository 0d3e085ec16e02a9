/*
 * Static helpers that treat null, zero-length text and empty containers or arrays alike. Every
 * other method is an alias or negation of isEmpty, or a plain null check.
 */
package com.galnelio.createmusic.utils;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * Null and emptiness checks: null, an empty CharSequence, Collection, Map, SparseArray or array
 * counts as empty.
 */
public final class ObjectUtils {

    /**
     * Static-only; no instances.
     */
    private ObjectUtils() {
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Only the length counts, so " " is not empty.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof SparseArray) {
            return ((SparseArray<?>) obj).size() == 0;
        }
        // Reflection covers primitive arrays too, so new int[0] is empty. Any other object, such
        // as 0 or Boolean false, is never empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isNullOrEmpty(Object obj) {
        // Same result as isEmpty; isValid below likewise equals isNotEmpty.
        return isEmpty(obj);
    }

    public static boolean isValid(Object obj) {
        return isNotEmpty(obj);
    }

    /** Null-safe equals. */
    public static boolean isEqual(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }
}
