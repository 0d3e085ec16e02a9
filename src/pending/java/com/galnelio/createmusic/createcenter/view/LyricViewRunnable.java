/*
 * Runnable that calls one of three static lyric-view helpers chosen by kind: 0 applies lyric
 * padding, 1 resumes following, and any other value updates line visibility.
 */
package com.galnelio.createmusic.createcenter.view;

public final class LyricViewRunnable implements Runnable {
    public final int kind;
    public final AiMusicDetailLyricView lyricView;

    public LyricViewRunnable(AiMusicDetailLyricView aiMusicDetailLyricView, int i) {
        this.kind = i;
        this.lyricView = aiMusicDetailLyricView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch passes the same view held by this runnable, and values above 1 all reach
        // the default branch.
        switch (this.kind) {
            case 0:
                AiMusicDetailLyricView.applyLyricPadding(this.lyricView);
                return;
            case 1:
                AiMusicDetailLyricView.resumeFollow(this.lyricView);
                return;
            default:
                AiMusicDetailLyricView.updateLineVisibility(this.lyricView);
                return;
        }
    }
}
