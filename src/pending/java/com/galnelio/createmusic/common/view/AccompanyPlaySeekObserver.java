/*
 * Observes seek events for an accompaniment player view, with kind choosing the event type. Kind 0
 * only updates the current-time label; any other kind moves the ExoPlayer to the event's position.
 */
package com.galnelio.createmusic.common.view;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.common.event.CommonAccompanyPlaySeekToEvent;
import com.galnelio.createmusic.common.event.CommonAccompanyPlayUiSeekToEvent;
import com.galnelio.createmusic.utils.DateUtils;

public final class AccompanyPlaySeekObserver implements Observer {
    public final int kind;
    public final CommonAccompanyPlayView playView;

    public AccompanyPlaySeekObserver(CommonAccompanyPlayView playView, int kind) {
        this.kind = kind;
        this.playView = playView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // The observed value must be the event type of this branch, or the cast throws;
                // the label shows the event's milliseconds formatted with the pattern mm:ss.
                CommonAccompanyPlayUiSeekToEvent event = (CommonAccompanyPlayUiSeekToEvent) obj;
                this.playView.getBinding().mtvCurrent.setText(DateUtils.format(event.getMs(), "mm:ss"));
                return;
            }
            default: {
                CommonAccompanyPlaySeekToEvent event = (CommonAccompanyPlaySeekToEvent) obj;
                this.playView.getExoPlayer().seekTo(event.getMs());
                return;
            }
        }
    }
}
