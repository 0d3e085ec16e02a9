package com.galnelio.createmusic.song.activity;

import androidx.lifecycle.Observer;

/**
 * When playbackStarted changes, playback is moved to match the current horizontal scroll position.
 */
class DrawMusicActivity$6 implements Observer {
    public final DrawMusicActivity activity;

    public DrawMusicActivity$6(DrawMusicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object val) {
        Boolean boolVal = (Boolean)val;
        if (this.activity.viewModel.contentData.getValue() == null) {
            return;
        } else {
            // Scroll fraction = scrollX / (content width - visible width). Example: scrollX 300
            // over 2000 - 800 gives 0.25. Equal widths divide by zero.
            float percent = ((float)this.activity.drawView.getViewContent().getScrollX()) / ((float)(this.activity.viewModel.contentData.getValue().getViewWidth() - this.activity.drawView.getViewContent().getWidth()));
            // With a 40000 ms track and 0.25, the seek goes to 10000.
            this.activity.viewModel.playerHelper.seekTo(((long)(((float)this.activity.viewModel.playerHelper.audioPlayer.drawDuration * percent))));
            return;
        }
    }
}
