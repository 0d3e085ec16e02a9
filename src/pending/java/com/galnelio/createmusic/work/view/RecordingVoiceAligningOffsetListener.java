/*
 * Click listener that shifts a RecordingVoiceAligningView's offset by 10. Mode 0 subtracts, any
 * other mode adds, and the new currentTime is pushed to the offset seek bar.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

public final class RecordingVoiceAligningOffsetListener implements View.OnClickListener {

    public final int mode;

    public final RecordingVoiceAligningView view;

    public RecordingVoiceAligningOffsetListener(RecordingVoiceAligningView recordingVoiceAligningView, int i) {
        this.mode = i;
        this.view = recordingVoiceAligningView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RecordingVoiceAligningView this$0 = this.view;
                this$0.currentTime -= 10;
                // For example, a value of 30 becomes 20 and the bar moves to 20. The field itself
                // is not bounded here, while setProgress keeps the shown progress inside the bar's
                // range.
                this$0.binding.offsetSeekBar.setProgress(this$0.currentTime);
                return;
            default:
                RecordingVoiceAligningView this$02 = this.view;
                this$02.currentTime += 10;
                this$02.binding.offsetSeekBar.setProgress(this$02.currentTime);
                return;
        }
    }
}
