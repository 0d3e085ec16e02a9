/*
 * Receives MiPush broadcasts and forwards them to PushManager's shared receiver, tagged "xiaomi".
 * Type 0 stands for a shown notification and 1 for a pass-through message. A register result is
 * turned into a success with the registration id or a failure with the result code.
 */
package com.galnelio.createmusic.push.platform.xiaomi;

import android.content.Context;

import com.galnelio.createmusic.push.core.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaoMiPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages are not shown by the system, so they are reported as arrivals of
        // type 1.
        PushManager.getPushReceiver().onNotificationMessageArrived(context, "xiaomi", 1, message.getContent());

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Notification messages shown by the system are reported as arrivals of type 0.
        PushManager.getPushReceiver().onNotificationMessageArrived(context, "xiaomi", 0, message.getContent());

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Reports the click back to MiPush before the app handles it.
        MiPushClient.reportMessageClicked(context, message);

        // A notified message maps to 0 and a pass-through one to 1, which keeps the same type
        // codes as the arrival callbacks.
        int type = message.isNotified() ? 0 : 1;
        PushManager.getPushReceiver().onNotificationMessageClicked(context, "xiaomi", type, message.getContent());

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        // Only the register command is handled here, and results for other commands are ignored.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == 0) {
                List<String> args = message.getCommandArguments();
                // The registration id is the first command argument, and it is null when the list
                // is null or empty, so onRegisterSuccess may receive null.
                String regId = ((args != null && args.size() > 0) ? args.get(0) : null);
                PushManager.getPushReceiver().onRegisterSuccess("xiaomi", regId);
            } else {
                // Any nonzero result code is a failure.
                PushManager.getPushReceiver().onRegisterFailure("xiaomi", "resultCode = " + message.getResultCode());
            }
        }
    }
}
