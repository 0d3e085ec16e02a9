/*
 * Supplies a Bitmap decoded from one of two drawables through the tone audio view's Resources. It
 * picks the same drawables for the same type values as ClipBitmapProvider and decodes again on
 * every invoke.
 */
package com.galnelio.createmusic.createcenter.view;

import android.graphics.BitmapFactory;

import com.galnelio.createmusic.R;

import kotlin.jvm.functions.Function0;

public final class ToneAudioBitmapProvider implements Function0 {

    public final int type;

    public final AiMusicSingerCreateToneAudioView toneAudioView;

    public ToneAudioBitmapProvider(AiMusicSingerCreateToneAudioView aiMusicSingerCreateToneAudioView, int type) {
        this.type = type;
        this.toneAudioView = aiMusicSingerCreateToneAudioView;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        AiMusicSingerCreateToneAudioView aiMusicSingerCreateToneAudioView = this.toneAudioView;
        // Type 0 decodes ic_create_ai_mv_icon, and any other type decodes the second drawable.
        // decodeResource returns null when the image cannot be decoded, so callers should allow
        // for a null result.
        switch (i) {
            case 0:
                return BitmapFactory.decodeResource(aiMusicSingerCreateToneAudioView.getResources(), R.drawable.ic_create_ai_mv_icon);
            default:
                return BitmapFactory.decodeResource(aiMusicSingerCreateToneAudioView.getResources(), R.drawable.ic_home_suno_creative);
        }
    }
}
