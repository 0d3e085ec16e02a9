/*
 * Shared click handler whose constructor id picks one of several unrelated actions; no branch
 * reads the clicked view. Ids 0 to 4 open a customer-service chat with the service user id from
 * CommonStore. Ids 7 and 8 open the same kind of chat with a stored preference value. Id 5 shows a
 * toast and id 6 does nothing. Ids 9 and 10 and any id above 10 control music playback: 10 seeks
 * to the start, and the others toggle between play and pause.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.galnelio.createmusic.common.mmkv.CommonStore;
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil;
import com.galnelio.createmusic.personal.activity.UploadLocalWorkActivity;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.player.view.PlayerMiniView;
import com.galnelio.createmusic.record.view.TuneFixPlayerView;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.work.activity.CopyrightActivity;
import com.galnelio.createmusic.work.activity.TuneFixNewActivity;
import com.galnelio.createmusic.work.event.AudioSeekToEvent;
import com.galnelio.createmusic.work.view.MyWorkDetailPlaybackControlsView;
import com.galnelio.createmusic.work.view.RecordingBottomView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.text.StringsKt;

public final class ServiceChatClickListener implements View.OnClickListener {
    public final int id;

    public ServiceChatClickListener(int id) {
        this.id = id;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                String serviceUserId2 = CommonStore.INSTANCE.getServiceUserId();
                // A blank id (empty or only whitespace) shows a toast saying the service info
                // could not be fetched and asking to retry later. No chat opens without a target.
                if (StringsKt.isBlank(serviceUserId2)) {
                    CTMToast.showOtherStyledToast("客服信息获取失败，请稍后重试");
                    return;
                } else {
                    // The chat target is the id with the prefix "prod:chat:", so an id of 42 opens
                    // "prod:chat:42".
                    ChatUtil.openChat("prod:chat:" + serviceUserId2);
                    return;
                }
            case 1:
                String serviceUserId22 = CommonStore.INSTANCE.getServiceUserId();
                if (StringsKt.isBlank(serviceUserId22)) {
                    CTMToast.showOtherStyledToast("客服信息获取失败，请稍后重试");
                    return;
                } else {
                    ChatUtil.openChat("prod:chat:" + serviceUserId22);
                    return;
                }
            case 2:
                String serviceUserId23 = CommonStore.INSTANCE.getServiceUserId();
                if (StringsKt.isBlank(serviceUserId23)) {
                    CTMToast.showOtherStyledToast("客服信息获取失败，请稍后重试");
                    return;
                } else {
                    ChatUtil.openChat("prod:chat:" + serviceUserId23);
                    return;
                }
            case 3:
                String serviceUserId24 = CommonStore.INSTANCE.getServiceUserId();
                if (StringsKt.isBlank(serviceUserId24)) {
                    CTMToast.showOtherStyledToast("客服信息获取失败，请稍后重试");
                    return;
                } else {
                    ChatUtil.openChat("prod:chat:" + serviceUserId24);
                    return;
                }
            case 4:
                String serviceUserId25 = CommonStore.INSTANCE.getServiceUserId();
                if (StringsKt.isBlank(serviceUserId25)) {
                    CTMToast.showOtherStyledToast("客服信息获取失败，请稍后重试");
                    return;
                } else {
                    ChatUtil.openChat("prod:chat:" + serviceUserId25);
                    return;
                }
            // Only shows a toast telling the user the work is an AI work.
            case 5:
                CTMToast.showOtherStyledToast("该作品为音控AI作品");
                return;
            // Id 6 ignores the click.
            case 6:
                return;
            // Unlike ids 0 to 4, this makes no blank check: the stored value, with "7005" passed
            // as the default, goes straight into the chat target.
            case 7:
                ChatUtil.openChat("prod:chat:" + CTMPreference.getString2("key_service_user_id", "7005"));
                return;
            case 8:
                ChatUtil.openChat("prod:chat:" + CTMPreference.getString2("key_service_user_id", "7005"));
                return;
            case 9:
                // Toggles global playback: a playing track is paused, and otherwise play is
                // called.
                if (MusicPlaybackController.isPlaying()) {
                    MusicPlaybackController.pause();
                    return;
                } else {
                    MusicPlaybackController.play();
                    return;
                }
            case 10:
                // The seek is requested by broadcasting an AudioSeekToEvent at position 0 on
                // LiveEventBus, so whichever component observes that event carries it out.
                LiveEventBus.get(AudioSeekToEvent.class).post(new AudioSeekToEvent(0L));
                return;
            default:
                // Behaves the same as id 9.
                if (MusicPlaybackController.isPlaying()) {
                    MusicPlaybackController.pause();
                    return;
                } else {
                    MusicPlaybackController.play();
                    return;
                }
        }
    }
}
