// Stand-in for the vivo push SDK com.vivo.push (not served): only the members this app calls.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

import java.util.ArrayList;
import java.util.List;

/** vivo push needs the vivo push service, which this device does not have: every action reports 101 (unsupported). */
public class PushClient {
    public static final int STATE_UNSUPPORTED = 101;
    private static PushClient instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public void initialize() throws VivoPushException {
        throw new VivoPushException("vivo push is unsupported on this device");
    }

    private void unsupported(final IPushActionListener listener) {
        main.post(() -> { if (listener != null) listener.onStateChanged(STATE_UNSUPPORTED); });
    }

    public void turnOnPush(IPushActionListener listener) {
        unsupported(listener);
    }

    public void turnOffPush(IPushActionListener listener) {
        unsupported(listener);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        unsupported(listener);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        unsupported(listener);
    }

    public void setTopic(String topic, IPushActionListener listener) {
        unsupported(listener);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        unsupported(listener);
    }

    /** No topic is ever set. */
    public List<String> getTopics() {
        return new ArrayList<>();
    }
}
