/*
 * Runnable that turns a window y coordinate into a position relative to a view in the detail
 * player. Kind 0 gives the result to the lyric view as its video lyric position. Any other kind
 * centres the notch view vertically on that y.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.View;

public final class PlayerLyricPositionTask implements Runnable {
    public final int kind;
    public final AiMusicDetailPlayerView playerView;
    public final int position;

    /**
     * The second argument is the position and the third is the kind, so callers must pass them in
     * that order.
     */
    public PlayerLyricPositionTask(AiMusicDetailPlayerView aiMusicDetailPlayerView, int i, int i2) {
        this.kind = i2;
        this.playerView = aiMusicDetailPlayerView;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.position;
        AiMusicDetailPlayerView aiMusicDetailPlayerView = this.playerView;
        switch (this.kind) {
            case 0:
                int[] iArr = new int[2];
                aiMusicDetailPlayerView.binding.lyricView.getLocationInWindow(iArr);
                // The y is made relative to the lyric view's top: y 900 with the lyric view's top
                // at 600 in the window gives 300.
                aiMusicDetailPlayerView.binding.lyricView.setVideoLyricPosition(i - iArr[1]);
                return;
            default:
                int i3 = AiMusicDetailPlayerView.initialState;
                int[] iArr2 = new int[2];
                aiMusicDetailPlayerView.getLocationInWindow(iArr2);
                int i4 = i - iArr2[1];
                View mainExpandNotch = aiMusicDetailPlayerView.binding.mainExpandNotch;
                // Subtracting half the height centres the notch: y 500, a player top of 200 and a
                // notch height of 40 give 300 - 20 = 280.
                mainExpandNotch.setTranslationY(i4 - (mainExpandNotch.getHeight() / 2));
                return;
        }
    }
}
