/*
 * A Kotlin-callable callback for the album share dialog whose behaviour depends on type. Type 0
 * finishes the hosting activity. Any other type expects a Boolean privacy flag: it updates the
 * cached album's private flag, shows a matching toast, posts RefreshPersonalAlbumListEvent so
 * album lists reload, then dismisses the dialog. Both paths return Unit.INSTANCE, which is what a
 * Kotlin function returning Unit expects.
 */
package com.galnelio.createmusic.personal.fragment;

import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.createcenter.model.AlbumInfoModel;
import com.galnelio.createmusic.createcenter.model.AlbumModel;
import com.galnelio.createmusic.personal.event.RefreshPersonalAlbumListEvent;
import com.galnelio.createmusic.weight.CTMToast;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implementing Function1 lets this Java object be passed where Kotlin expects a one-argument
 * lambda.
 */
public final class ShareAlbumCallback implements Function1<Object, Object> {

    public final int type;

    public final ShareAlbumDialogFragment fragment;

    public ShareAlbumCallback(ShareAlbumDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (type) {
            case 0:
                AlbumInfoModel albumInfoModel = (AlbumInfoModel) object;
                final ShareAlbumDialogFragment shareFragment = fragment;
                // requireActivity throws IllegalStateException if the fragment is detached when
                // this runs.
                FragmentActivity activity = shareFragment.requireActivity();
                activity.finish();
                return Unit.INSTANCE;
            default:
                // This is an unboxing cast, so a null or non-Boolean argument throws here.
                final boolean visibility = (boolean) object;
                final ShareAlbumDialogFragment dialogFragment = fragment;
                if (visibility) {
                    // If the album info or the album is null, the local update is skipped, but the
                    // toast, event and dismissal still happen.
                    AlbumInfoModel albumInfo = dialogFragment.getAlbumInfo();
                    if (albumInfo != null) {
                        AlbumModel album = albumInfo.getAlbum();
                        if (album != null) {
                            album.setPrivate(true);
                        }
                    }
                    CTMToast.showStyledToast("成功设置私密");
                } else {
                    AlbumInfoModel albumInfo = dialogFragment.getAlbumInfo();
                    if (albumInfo != null) {
                        AlbumModel album = albumInfo.getAlbum();
                        if (album != null) {
                            album.setPrivate(false);
                        }
                    }
                    CTMToast.showStyledToast("成功设置公开");
                }

                // The event is posted for both privacy outcomes, so the personal album list
                // refreshes either way.
                LiveEventBus.get(RefreshPersonalAlbumListEvent.class)
                        .post(new RefreshPersonalAlbumListEvent());
                dialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }

}
