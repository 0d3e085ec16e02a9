/*
 * Kotlin Function1 whose mode decides what a value does to a RecordingLyricScrollBottomView. Mode
 * 0 passes an Integer to applyEditState, mode 1 passes a Boolean to applyFinishedState, and any
 * other mode toggles the action button directly. The value must be the type its mode casts to.
 */
package com.galnelio.createmusic.work.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordingLyricScrollBottomAction implements Function1 {

    public final int mode;

    public final RecordingLyricScrollBottomView view;


    public RecordingLyricScrollBottomAction(RecordingLyricScrollBottomView recordingLyricScrollBottomView, int i) {
        this.mode = i;
        this.view = recordingLyricScrollBottomView;
    }

    @Override
    public final Object invoke(Object obj) {
        RecordingLyricScrollBottomView this$0 = this.view;
        switch (this.mode) {
            case 0:
                return RecordingLyricScrollBottomView.applyEditState(this$0, (Integer) obj);
            case 1:
                return RecordingLyricScrollBottomView.applyFinishedState(this$0, (Boolean) obj);
            default:
                int i = RecordingLyricScrollBottomView.DEFAULT_VALUE;
                // Dim and disable the action button while the flag is set
                if (((Boolean) obj).booleanValue()) {
                    // The false branch restores full alpha and re-enables the button, so alpha and
                    // enabled state always change together. A null value throws when unboxed.
                    this$0.binding.actionButton.setAlpha(0.5f);
                    this$0.binding.actionButton.setEnabled(false);
                } else {
                    this$0.binding.actionButton.setAlpha(1.0f);
                    this$0.binding.actionButton.setEnabled(true);
                }
                return Unit.INSTANCE;
        }
    }
}
