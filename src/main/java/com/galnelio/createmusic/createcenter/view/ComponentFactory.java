/*
 * Supplier that returns a component for one of five cases chosen by kind, casting the stored
 * target to the type that case expects. Kind 0 builds a lyric renderer over a detail lyric view's
 * container. Kind 1 builds a player bound to a detail player view through a PlayerStateListener.
 * Kinds 2 and 3 return an existing detector or player held by their views. Any other kind starts
 * the local music list through a result launcher and returns Unit instead of a component.
 */
package com.galnelio.createmusic.createcenter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.activity.result.ActivityResultLauncher;

import com.galnelio.createmusic.R;

import com.galnelio.createmusic.common.base.BaseActivity;
import com.galnelio.createmusic.common.view.LyricRenderer;
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity;
import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComponentFactory implements Function0 {
    public final int kind;
    public final Context context;
    public final Object target;

    /**
     * Use this form when the target is a view, as in cases 0 to 3.
     */
    public ComponentFactory(Context context, View view, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = view;
    }

    /**
     * Use this form for a target that is not a view, such as the ActivityResultLauncher the
     * default case expects.
     */
    public ComponentFactory(Object target, Context context, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object target = this.target;
        Context context = this.context;
        // If the target's type does not match the case, the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                AiMusicDetailLyricView aiMusicDetailLyricView = (AiMusicDetailLyricView) target;
                // Line callbacks go to a LyricLineOrGiftFunction built with kind 0 over the same
                // context and lyric view.
                return new LyricRenderer(aiMusicDetailLyricView.getLyricContainer(),
                        new LyricRenderer.Style(R.color.text_primary, R.color.lyric_inactive, R.dimen.main_text_size,
                        R.dimen.edit_text_size, R.dimen.edit_text_size, 500L, 0L, false,
                        Typeface.create("sans-serif-medium", Typeface.NORMAL), Typeface.create("sans-serif", Typeface.NORMAL), 0),
                        (kotlin.jvm.functions.Function1) new LyricLineOrGiftFunction(context, aiMusicDetailLyricView, 0));
            case 1:
                return new CommonExoplayer(context, new PlayerStateListener((AiMusicDetailPlayerView) target), 100L);
            // Target must be an AiMusicRecordWaveformView; its own detector handles the waveform gestures.
            case 2:
                return ((AiMusicRecordWaveformView) target).getGestureDetector();
            case 3:
                return ((CreateAiMusicByLyricVoiceView) target).getPlayer();
            default:
                // The context must be a BaseActivity. The intent is started through the launcher
                // held as target, so its result returns to that launcher's callback.
                Intent intent = LocalMusicListActivity.Companion.createIntent((BaseActivity) context, 6);
                ((ActivityResultLauncher) target).launch(intent);
                return Unit.INSTANCE;
        }
    }
}
