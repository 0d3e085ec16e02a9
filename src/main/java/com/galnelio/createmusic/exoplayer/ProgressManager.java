/*
 * Loading this class creates an LruCache sized to 100 entries and nothing else.
 */
package com.galnelio.createmusic.exoplayer;

import androidx.collection.LruCache;

public class ProgressManager {

    static {
        new LruCache<>(100);
    }

}
