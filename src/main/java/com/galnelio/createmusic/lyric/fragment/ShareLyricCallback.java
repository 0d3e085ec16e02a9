/*
 * Carries out the menu actions of ShareLyricDialogFragment as Kotlin one-argument callbacks, with
 * callbackType picking the action. Types 0 and 2 and the default take a Boolean result, copy it
 * into the dialog's lyric model, show a toast and close the dialog. Type 1 broadcasts a deletion
 * and closes the host activity. The private toggle and the default pin toggle also post
 * RefreshPersonalLyricListEvent, while type 0 does not.
 */
package com.galnelio.createmusic.lyric.fragment;

import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel;
import com.galnelio.createmusic.lyric.event.DeleteLyricEvent;
import com.galnelio.createmusic.lyric.event.RefreshPersonalLyricListEvent;
import com.galnelio.createmusic.weight.CTMToast;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareLyricCallback implements Function1 {
    public final int callbackType;
    public final ShareLyricDialogFragment fragment;

    public ShareLyricCallback(ShareLyricDialogFragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any value other than 0, 1 and 2 runs the default branch, which matches case 0 except for
        // the extra refresh event.
        switch (this.callbackType) {
            case 0:
                Boolean pinned = (Boolean) obj;
                ShareLyricDialogFragment shareLyricDialogFragment = this.fragment;
                if (pinned.booleanValue()) {
                    LyricInfoModel lyricInfo = shareLyricDialogFragment.lyricInfo;
                    // A missing lyricInfo or lyric skips the model update, but the toast and the
                    // dismissal still happen.
                    if (lyricInfo != null && lyricInfo.getLyric() != null) {
                        shareLyricDialogFragment.lyricInfo.getLyric().setTop(true);
                    }
                    CTMToast.showStyledToast("成功置顶");
                } else {
                    LyricInfoModel lyricInfo = shareLyricDialogFragment.lyricInfo;
                    if (lyricInfo != null && lyricInfo.getLyric() != null) {
                        shareLyricDialogFragment.lyricInfo.getLyric().setTop(false);
                    }
                    CTMToast.showStyledToast("取消置顶");
                }
                // dismissAllowingStateLoss closes the dialog even after its state has been saved,
                // where dismiss would throw.
                shareLyricDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 1:
                // obj is ignored here. The event carries the lyric id, or null when lyricInfo or
                // its lyric is missing, and it is posted before the host activity is finished.
                LiveEventBus.get(DeleteLyricEvent.class).post(new DeleteLyricEvent(this.fragment.lyricInfo != null && this.fragment.lyricInfo.getLyric() != null ? this.fragment.lyricInfo.getLyric().getId() : null));
                this.fragment.requireActivity().finish();
                return Unit.INSTANCE;
            case 2:
                Boolean madePrivate = (Boolean) obj;
                ShareLyricDialogFragment shareLyricDialogFragment2 = this.fragment;
                // true marks the lyric private and false marks it public, each with its own toast.
                if (madePrivate.booleanValue()) {
                    LyricInfoModel lyricInfo = shareLyricDialogFragment2.lyricInfo;
                    if (lyricInfo != null && lyricInfo.getLyric() != null) {
                        shareLyricDialogFragment2.lyricInfo.getLyric().setPrivate(true);
                    }
                    CTMToast.showStyledToast("成功设置私密");
                } else {
                    LyricInfoModel lyricInfo = shareLyricDialogFragment2.lyricInfo;
                    if (lyricInfo != null && lyricInfo.getLyric() != null) {
                        shareLyricDialogFragment2.lyricInfo.getLyric().setPrivate(false);
                    }
                    CTMToast.showStyledToast("成功设置公开");
                }
                LiveEventBus.get(RefreshPersonalLyricListEvent.class).post(new RefreshPersonalLyricListEvent());
                shareLyricDialogFragment2.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                Boolean nowPinned = (Boolean) obj;
                ShareLyricDialogFragment shareLyricDialogFragment3 = this.fragment;
                if (nowPinned.booleanValue()) {
                    LyricInfoModel lyricInfo = shareLyricDialogFragment3.lyricInfo;
                    if (lyricInfo != null && lyricInfo.getLyric() != null) {
                        shareLyricDialogFragment3.lyricInfo.getLyric().setTop(true);
                    }
                    CTMToast.showStyledToast("成功置顶");
                } else {
                    LyricInfoModel lyricInfo = shareLyricDialogFragment3.lyricInfo;
                    if (lyricInfo != null && lyricInfo.getLyric() != null) {
                        shareLyricDialogFragment3.lyricInfo.getLyric().setTop(false);
                    }
                    CTMToast.showStyledToast("取消置顶");
                }
                // Unlike case 0, this branch also asks personal lyric lists to reload before the
                // dialog closes.
                LiveEventBus.get(RefreshPersonalLyricListEvent.class).post(new RefreshPersonalLyricListEvent());
                shareLyricDialogFragment3.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
