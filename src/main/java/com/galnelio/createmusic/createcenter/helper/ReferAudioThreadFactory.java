/*
 * Thread factory that gives each new thread the fixed name refer-audio-analytics and marks it as a
 * daemon.
 */
package com.galnelio.createmusic.createcenter.helper;

import java.util.concurrent.ThreadFactory;

import kotlin.Lazy;

public final class ReferAudioThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "refer-audio-analytics");
        // Daemon threads do not keep the JVM alive once all non-daemon threads have finished.
        thread.setDaemon(true);
        return thread;
    }
}
