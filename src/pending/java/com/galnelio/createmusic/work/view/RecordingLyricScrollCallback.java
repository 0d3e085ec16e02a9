/*
 * Kotlin Function1 callback for a lyric scroll play view. Type 0 treats the argument as a status
 * Integer; any other type only refreshes toggleAnimateView. Every path returns Unit.
 */
package com.galnelio.createmusic.work.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordingLyricScrollCallback implements Function1 {
    public final int type;
    public final RecordingEditLyricScrollPlayView owner;

    public RecordingLyricScrollCallback(RecordingEditLyricScrollPlayView recordingEditLyricScrollPlayView, int i) {
        this.type = i;
        this.owner = recordingEditLyricScrollPlayView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        if (i != 0) {
            RecordingEditLyricScrollPlayView recordingEditLyricScrollPlayView = this.owner;
            Boolean bool = (Boolean) obj;
            recordingEditLyricScrollPlayView.toggleAnimateView.update();
            return Unit.INSTANCE;
        }
        Integer num = (Integer) obj;
        // Status 2 enables the view and refreshes the toggle, 1 disables it and refreshes, and 0
        // disables it without a refresh. Null or any other value changes nothing.
        if (num != null && num.intValue() == 2) {
            this.owner.setEnabled(true);
            this.owner.toggleAnimateView.update();
        } else if (num != null && num.intValue() == 0) {
            this.owner.setEnabled(false);
        } else if (num != null && num.intValue() == 1) {
            this.owner.setEnabled(false);
            this.owner.toggleAnimateView.update();
        }
        return Unit.INSTANCE;
    }
}
