/*
 * Callback that routes one voice-view event chosen by kind. Kind 0 tells the view's listener that
 * the upload was cancelled and kind 2 reports a delete click. Kind 1 and every other value
 * delegate to the view's static empty-layout and seek-start handlers. Listener calls are skipped
 * when no listener is set.
 */
package com.galnelio.createmusic.createcenter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateByLyricVoiceCallback implements Function0 {
    public final int kind;
    public final CreateAiMusicByLyricVoiceView voiceView;

    public CreateByLyricVoiceCallback(CreateAiMusicByLyricVoiceView createAiMusicByLyricVoiceView, int kind) {
        this.kind = kind;
        this.voiceView = createAiMusicByLyricVoiceView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The listener field is read at invoke time, so a listener attached later is still
                // notified.
                CreateAiMusicByLyricVoiceView.OnCreateAiMusicByLyricVoiceListener onCreateAiMusicByLyricVoiceListener = this.voiceView.listener;
                if (onCreateAiMusicByLyricVoiceListener != null) {
                    onCreateAiMusicByLyricVoiceListener.onUploadCancelled();
                }
                return Unit.INSTANCE;
            case 1:
                // Unlike the listener cases, this returns whatever the static handler returns
                // rather than Unit.
                return CreateAiMusicByLyricVoiceView.onEmptyLayoutClick(this.voiceView);
            case 2:
                CreateAiMusicByLyricVoiceView.OnCreateAiMusicByLyricVoiceListener onCreateAiMusicByLyricVoiceListener2 = this.voiceView.listener;
                if (onCreateAiMusicByLyricVoiceListener2 != null) {
                    onCreateAiMusicByLyricVoiceListener2.onDeleteClicked();
                }
                return Unit.INSTANCE;
            default:
                return CreateAiMusicByLyricVoiceView.onSeekStart(this.voiceView);
        }
    }
}
