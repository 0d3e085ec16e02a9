/*
 * Posts an AudioIsRunningEvent on LiveEventBus that asks for the opposite of the owner's current
 * state. Type 0 negates isRecording and passes 1; any other type negates isPaused and passes 0.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

import com.galnelio.createmusic.work.event.AudioIsRunningEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class RecordingBottomClickListener implements View.OnClickListener {
    public final int type;
    public final RecordingBottomView owner;

    public RecordingBottomClickListener(RecordingBottomView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            // Example: while recording, a click posts (false, 1); while not recording, it posts
            // (true, 1).
            LiveEventBus.get(AudioIsRunningEvent.class).post(new AudioIsRunningEvent(!this.owner.isRecording(), 1));
            return;
        }
        LiveEventBus.get(AudioIsRunningEvent.class).post(new AudioIsRunningEvent(!this.owner.isPaused(), 0));
    }
}
