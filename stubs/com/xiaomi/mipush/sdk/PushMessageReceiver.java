// Stand-in for the Xiaomi push SDK com.xiaomi.mipush.sdk (not served): only the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the push broadcasts of this package and dispatches them to the callbacks below. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    static final String EXTRA_COMMAND = "mipush_command";
    static final String EXTRA_MESSAGE = "mipush_message";
    static final String EXTRA_CLICKED = "mipush_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(EXTRA_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage m = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(m.getCommand())) onReceiveRegisterResult(context, m);
            onCommandResult(context, m);
            return;
        }
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(message instanceof MiPushMessage)) return;
        MiPushMessage m = (MiPushMessage) message;
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, m);
        } else if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
            onNotificationMessageClicked(context, m);
        } else {
            onReceivePassThroughMessage(context, m);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
