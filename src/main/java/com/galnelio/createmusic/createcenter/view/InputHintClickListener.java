package com.galnelio.createmusic.createcenter.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that reports which input was tapped on the lyric content view: kind 0 sends the
 * song-name label to onActionClick and any other kind sends the lyric label. When onActionClick is
 * missing, the click does nothing.
 */
public final class InputHintClickListener implements View.OnClickListener {
    public final int kind;
    public final CreateAiMusicByLyricContentView contentView;

    public InputHintClickListener(CreateAiMusicByLyricContentView createAiMusicByLyricContentView, int kind) {
        this.kind = kind;
        this.contentView = createAiMusicByLyricContentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Looked up on each click, so a callback set after construction is used.
                Function1 onActionClick = this.contentView.getOnActionClick();
                if (onActionClick != null) {
                    onActionClick.invoke("输入歌名");
                    return;
                }
                return;
            default:
                Function1 onActionClick2 = this.contentView.getOnActionClick();
                if (onActionClick2 != null) {
                    onActionClick2.invoke("输入歌词");
                    return;
                }
                return;
        }
    }
}
