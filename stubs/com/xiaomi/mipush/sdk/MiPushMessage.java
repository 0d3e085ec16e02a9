// Stand-in for the Xiaomi push SDK com.xiaomi.mipush.sdk (not served): only the members this app calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A pushed message: its content and whether it was shown as a notification. */
public class MiPushMessage implements Serializable {
    private final String content;
    private final boolean notified;

    public MiPushMessage(String content, boolean notified) {
        this.content = content;
        this.notified = notified;
    }

    public String getContent() {
        return content;
    }

    public boolean isNotified() {
        return notified;
    }
}
