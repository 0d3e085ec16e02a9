/*
 * Runnable that scrolls the detail lyric view to the given line's root view without animation.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.animation.PathInterpolator;

import com.galnelio.createmusic.common.view.LyricRenderer;

public final class LyricLineRunnable implements Runnable {
    public final AiMusicDetailLyricView lyricView;
    public final LyricRenderer.Line line;

    public LyricLineRunnable(AiMusicDetailLyricView aiMusicDetailLyricView, LyricRenderer.Line line) {
        this.lyricView = aiMusicDetailLyricView;
        this.line = line;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The line is resolved to its root view only when run executes, not when the runnable is
        // constructed.
        this.lyricView.scrollToLine(this.line.getRoot(), false);
    }
}
