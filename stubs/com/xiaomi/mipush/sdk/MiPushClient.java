// Stand-in for the Xiaomi push SDK com.xiaomi.mipush.sdk (not served): only the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mi push needs the Xiaomi push service, which this device does not have: every command is answered,
 * through the app's PushMessageReceiver (a broadcast to this package), with a failure result code.
 */
public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_UNREGISTER = "unregister";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";
    /** Result code of every command here: the push service is unsupported on this device. */
    public static final long ERROR_SERVICE_UNAVAILABLE = 70000001L;

    private MiPushClient() {
    }

    private static void answer(Context context, String command, String... args) {
        MiPushCommandMessage m = new MiPushCommandMessage(command, ERROR_SERVICE_UNAVAILABLE,
                "Xiaomi push service is unsupported on this device", new ArrayList<>(Arrays.asList(args)));
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, m);
        context.sendBroadcast(intent);
    }

    public static void registerPush(Context context, String appID, String appToken) {
        answer(context, COMMAND_REGISTER);
    }

    public static void unregisterPush(Context context) {
        answer(context, COMMAND_UNREGISTER);
    }

    public static void setAlias(Context context, String alias, String category) {
        answer(context, COMMAND_SET_ALIAS, alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        answer(context, COMMAND_UNSET_ALIAS, alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        answer(context, COMMAND_SUBSCRIBE_TOPIC, topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        answer(context, COMMAND_UNSUBSCRIBE_TOPIC, topic);
    }

    /** No topic is ever subscribed. */
    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>();
    }

    /** Click statistics go to the push service, which is absent: nothing to report to. */
    public static void reportMessageClicked(Context context, MiPushMessage message) {
    }
}
