/*
 * Delivers one stored FFUtil result to its callback when run, on whichever thread executes the
 * runnable.
 */
package com.galnelio.createmusic.utils;

import java.util.concurrent.ExecutorService;

/**
 * 分发 FFUtil 的回调结果：类型 0 为成功，其余为失败
 */
public final class FFCallbackRunnable implements Runnable {
    public final int type;
    public final FFUtil.Callback callback;
    public final String result;

    public FFCallbackRunnable(FFUtil.Callback callback, String result, int type) {
        this.type = type;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        FFUtil.Callback callback = this.callback;
        String result = this.result;
        switch (this.type) {
            case 0: {
                ExecutorService executor = FFUtil.executor;
                // Success first reports full progress, then passes the result with null turned
                // into an empty string; this branch needs a non-null callback, unlike the failure
                // branch.
                callback.onProgressUpdate(100.0f);
                callback.onSuccess(result == null ? "" : result);
                return;
            }
            default: {
                ExecutorService executor = FFUtil.executor;
                // On failure a null callback is ignored, and the result, possibly null, is passed
                // on as is.
                if (callback != null) {
                    callback.onFailure(result);
                    return;
                }
                return;
            }
        }
    }
}
