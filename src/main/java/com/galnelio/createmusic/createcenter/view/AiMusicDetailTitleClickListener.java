/*
 * Click listener shared by the title view's buttons: kind 0 runs the view's onBackClick and any
 * other kind runs onMoreClick. When the chosen callback is null, the click is ignored.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class AiMusicDetailTitleClickListener implements View.OnClickListener {
    public final int kind;
    public final AiMusicDetailV2TitleView titleView;

    public AiMusicDetailTitleClickListener(AiMusicDetailV2TitleView aiMusicDetailV2TitleView, int kind) {
        this.kind = kind;
        this.titleView = aiMusicDetailV2TitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both fields are read at click time, so callbacks assigned after this listener was
        // created still take effect.
        switch (this.kind) {
            case 0:
                Function0 onBackClick = this.titleView.onBackClick;
                if (onBackClick != null) {
                    onBackClick.invoke();
                    return;
                }
                return;
            default:
                Function0 onMoreClick = this.titleView.onMoreClick;
                if (onMoreClick != null) {
                    onMoreClick.invoke();
                    return;
                }
                return;
        }
    }
}
