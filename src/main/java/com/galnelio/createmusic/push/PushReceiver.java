/*
 * Handles push SDK callbacks. A clicked notification opens MainActivity with the parsed payload.
 * An arriving message clears the launcher badge. A successful registration sends the token to the
 * server with a numeric code for the vendor platform. Registration failures and the server's reply
 * to the token upload are ignored.
 */
package com.galnelio.createmusic.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.push.core.IPushReceiver;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushReceiver implements IPushReceiver {
    @Override
    public final void onNotificationMessageClicked(Context context, String title, int pushModel, String message) {
        // An empty payload opens nothing, because PushModel.build needs JSON to parse.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP reuses an
        // existing MainActivity and closes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The payload JSON becomes a Serializable PushModel that MainActivity reads under
        // "notification_data".
        intent.putExtra("notification_data", PushModel.build(message));
        context.startActivity(intent);
    }

    @Override
    public final void onNotificationMessageArrived(Context context, String title, int pushModel, String message) {
        try {
            // Launchers without badge support throw here; the exception is swallowed so message
            // arrival never fails.
            ShortcutBadger.removeCountOrThrow(context);
        } catch (ShortcutBadgeException unused) {
        }
    }

    @Override
    public final void onRegisterFailure(String pushPlatform, String message) {
    }

    @Override
    public final void onRegisterSuccess(String platform, String token) {
        // Maps the push platform to the server's client channel code
        int clientChannel = 3;
        // "oppo" keeps the initial 3; huawei sends 4, xiaomi 1, vivo 2, and any other name, such
        // as "meizu", sends -1, but the token is still uploaded.
        switch (platform) {
            case "huawei":
                clientChannel = 4;
                break;
            case "xiaomi":
                clientChannel = 1;
                break;
            case "oppo":
                break;
            case "vivo":
                clientChannel = 2;
                break;
            default:
                clientChannel = -1;
                break;
        }
        // The upload is asynchronous and sent once, with no retry; a failure's message is read but
        // not logged or shown.
        ApiUtil.getPushApi().updatePushToken(clientChannel, token).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                t.getMessage();
            }

            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            }
        });
    }
}
