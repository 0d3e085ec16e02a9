/*
 * Runnable that scrolls the detail lyric view to a given container, animating only when the flag
 * given at construction is true.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

public final class LyricViewShowRunnable implements Runnable {
    public final AiMusicDetailLyricView lyricView;
    public final ViewGroup container;
    /**
     * Fixed at construction and passed unchanged as scrollToLine's second argument.
     */
    public final boolean animate;

    public LyricViewShowRunnable(AiMusicDetailLyricView aiMusicDetailLyricView, ViewGroup viewGroup, boolean animate) {
        this.lyricView = aiMusicDetailLyricView;
        this.container = viewGroup;
        this.animate = animate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.lyricView.scrollToLine(this.container, this.animate);
    }
}
