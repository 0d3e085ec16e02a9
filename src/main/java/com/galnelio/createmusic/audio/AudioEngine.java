/*
 * Creates a zero counter and two one-slot blocking queues when the class first initializes.
 */
package com.galnelio.createmusic.audio;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioEngine {
    static {
        new AtomicInteger(0);
        new ArrayBlockingQueue<>(1);
        new ArrayBlockingQueue<>(1);
    }
}
