/*
 * Supplies a Bitmap decoded from one of two drawables through the clip view's Resources, decoding
 * again on every invoke call.
 */
package com.galnelio.createmusic.createcenter.view;

import android.graphics.BitmapFactory;

import com.galnelio.createmusic.R;

import kotlin.jvm.functions.Function0;

public final class ClipBitmapProvider implements Function0 {

    public final int type;

    public final AiMvClipView clipView;

    public ClipBitmapProvider(AiMvClipView aiMvClipView, int type) {
        this.type = type;
        this.clipView = aiMvClipView;
    }

    /**
     * The raw Function0 makes the return type Object, so callers must cast the result to Bitmap.
     * decodeResource returns null when the image cannot be decoded.
     */
    @Override
    public final Object invoke() {
        int i = this.type;
        AiMvClipView aiMvClipView = this.clipView;
        // Type 0 yields ic_create_ai_mv_icon. Every other type yields the second drawable.
        switch (i) {
            case 0:
                return BitmapFactory.decodeResource(aiMvClipView.getResources(), R.drawable.ic_create_ai_mv_icon);
            default:
                return BitmapFactory.decodeResource(aiMvClipView.getResources(), R.drawable.ic_home_suno_creative);
        }
    }
}
