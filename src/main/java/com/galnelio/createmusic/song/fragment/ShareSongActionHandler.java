/*
 * Acts as a Kotlin Function1 callback for the share dialog. actionType picks one of three actions:
 * delete, private/public, or pin/unpin. Each branch updates the dialog's current song where one
 * exists, posts a LiveEventBus event so song lists can react, and then closes the dialog or its
 * activity. Every branch returns Unit.INSTANCE, as a Kotlin Unit-returning function expects.
 */
package com.galnelio.createmusic.song.fragment;

import com.galnelio.createmusic.basemodel.SongInfoModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.song.event.DeleteSongEvent;
import com.galnelio.createmusic.song.event.RefreshPersonalSongListEvent;
import com.galnelio.createmusic.weight.CTMToast;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 处理分享弹窗中的操作结果：0 删除，1 设置私密/公开，其余为置顶/取消置顶
 */
public final class ShareSongActionHandler implements Function1 {
    public final int actionType;
    public final ShareSongDialogFragment fragment;

    public ShareSongActionHandler(ShareSongDialogFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Only case 1 and the default read checked, and unboxing it there needs a non-null
        // argument.
        Boolean checked = (Boolean) o;
        switch (actionType) {
            case 0: {
                Observable observable = LiveEventBus.get(DeleteSongEvent.class);
                SongInfoModel info = fragment.songInfo;
                SongModel song;
                String id;
                // When songInfo or its song is missing, the delete event is still posted, but with
                // a null id.
                if (info != null && (song = info.getSong()) != null) {
                    id = song.getId();
                } else {
                    id = null;
                }
                observable.post(new DeleteSongEvent(id));
                // Delete finishes the whole hosting activity rather than just dismissing the
                // dialog.
                fragment.requireActivity().finish();
                return Unit.INSTANCE;
            }
            case 1: {
                SongInfoModel info = fragment.songInfo;
                // The local song flag is set only when a song exists, but the toast and refresh
                // event are sent either way.
                if (checked) {
                    if (info != null) {
                        SongModel song = info.getSong();
                        if (song != null) {
                            song.setPrivate(true);
                        }
                    }
                    CTMToast.show("成功设置私密");
                } else {
                    if (info != null) {
                        SongModel song = info.getSong();
                        if (song != null) {
                            song.setPrivate(false);
                        }
                    }
                    CTMToast.show("成功设置公开");
                }
                // The refresh event carries no data; subscribers just reload the personal song
                // list.
                LiveEventBus.get(RefreshPersonalSongListEvent.class).post(new RefreshPersonalSongListEvent());
                fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            // Any actionType other than 0 or 1, such as 2, is handled as pin or unpin.
            default: {
                SongInfoModel info = fragment.songInfo;
                // A true argument pins the song and false unpins it, each with its own toast.
                if (checked) {
                    if (info != null) {
                        SongModel song = info.getSong();
                        if (song != null) {
                            song.setTop(true);
                        }
                    }
                    CTMToast.show("成功置顶");
                } else {
                    if (info != null) {
                        SongModel song = info.getSong();
                        if (song != null) {
                            song.setTop(false);
                        }
                    }
                    CTMToast.show("取消置顶");
                }
                LiveEventBus.get(RefreshPersonalSongListEvent.class).post(new RefreshPersonalSongListEvent());
                fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }
    }
}
