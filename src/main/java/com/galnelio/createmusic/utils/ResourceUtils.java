/*
 * Wraps resource look-ups. Dimension values come through a given context or the application
 * context. Drawable ids are found by entry name in the app's own package.
 */
package com.galnelio.createmusic.utils;

import android.content.Context;

import com.galnelio.createmusic.CTMApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Resource look-ups: dimensions in pixels and drawable ids by name.
 */
public class ResourceUtils {
    /** Drawable ids cached by lower-case name. */
    public static final Map<String, Integer> drawableIdMap = new HashMap<>();

    public static float getDimension(Context context, int resId) {
        // getDimension applies the display density, so a 16dp dimension on a 3x screen gives 48f.
        return context.getResources().getDimension(resId);
    }

    public static float getDimension(int resId) {
        // Uses CTMApplication.context in place of a caller's context.
        return getDimension(CTMApplication.context, resId);
    }

    public static float getDimen(int resId) {
        return getDimension(resId);
    }

    /** Drawable id by name, 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        // name is the bare entry name, without file extension or "R.drawable." prefix.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        // Same as getResourceId, as is getImageResId below.
        return getResourceId(context, name);
    }

    public static int getImageResId(Context context, String name) {
        return getResourceId(context, name);
    }
}
