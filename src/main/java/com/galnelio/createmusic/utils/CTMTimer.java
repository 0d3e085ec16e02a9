/*
 * Fires a listener on a Handler at times aligned to multiples of interval on the uptime clock. The
 * task ticks first and then reschedules itself, so it stops at its next run once running is false.
 */
package com.galnelio.createmusic.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 按固定间隔对齐触发回调的计时器，仅在 running 为 true 时运行。
 */
public class CTMTimer {
    /**
     * Bound to the looper of the constructing thread, which runs every tick.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final Runnable task;
    public boolean running = false;
    public TaskListener listener;

    public CTMTimer(long interval, final TaskListener listener) {
        this.listener = listener;
        this.task = new Runnable() {
            @Override
            public void run() {
                if(!running) return;
                if (CTMTimer.this.listener != null) {
                    CTMTimer.this.listener.onTick();
                }
                // 下次执行对齐到 interval 的整数倍
                long time = SystemClock.uptimeMillis();
                // E.g. interval 1000 at uptime 12,345 leaves remainder 345, so the next run is at
                // 13,000; interval must be positive for the modulo.
                long millis = time % interval;
                time = time - millis + interval;
                handler.postAtTime(CTMTimer.this.task, time);
            }
        };
    }

    public interface TaskListener {
        void onTick();
    }
}
