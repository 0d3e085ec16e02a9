package com.galnelio.createmusic.createcenter.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Forwards title-bar taps. Kind 0 means back and any other value means more. A tap is ignored when
 * no callback is set.
 */
public final class AiMusicDetailTitleClickListener implements View.OnClickListener {
    public final int kind;
    public final AiMusicDetailV2TitleView titleView;

    public AiMusicDetailTitleClickListener(AiMusicDetailV2TitleView aiMusicDetailV2TitleView, int i) {
        this.kind = i;
        this.titleView = aiMusicDetailV2TitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.titleView.onBackClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                Function0 function02 = this.titleView.onMoreClick;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }
}
