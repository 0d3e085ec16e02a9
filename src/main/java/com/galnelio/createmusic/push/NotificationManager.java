/*
 * Static initializer builds a set and two maps without keeping them.
 */
package com.galnelio.createmusic.push;

import java.util.HashMap;
import java.util.HashSet;

public class NotificationManager {
    static {
        new HashSet<>();
        new HashMap<>();
        new HashMap<>();
    }
}
