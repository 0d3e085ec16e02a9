/*
 * Holds a static raw list of registered activity objects; adding one twice stores it twice, and
 * each remove drops one occurrence.
 */
package com.galnelio.createmusic.utils;

import java.util.ArrayList;

public class ActivityCollector {
    public static final ArrayList activities = new ArrayList<>();

    public static void addActivity(Object activity) {
        activities.add(activity);
    }

    public static void removeActivity(Object activity) {
        activities.remove(activity);
    }
}
