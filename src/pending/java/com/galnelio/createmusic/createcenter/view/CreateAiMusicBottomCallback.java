/*
 * Callback that forwards one bottom-view action to the view's listener, chosen by kind: 0 is a
 * create click, 1 a ticket click, and any other kind a delete click. Nothing is called when the
 * listener is null, and invoke returns Unit in every case.
 */
package com.galnelio.createmusic.createcenter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateAiMusicBottomCallback implements Function0 {
    public final int kind;
    public final CreateAiMusicBottomView view;

    public CreateAiMusicBottomCallback(CreateAiMusicBottomView createAiMusicBottomView, int i) {
        this.kind = i;
        this.view = createAiMusicBottomView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The listener field is read at invoke time, so a listener attached after this
                // callback was made is still reached.
                CreateAiMusicBottomView.CreateAiMusicBottomListener createAiMusicBottomListener = this.view.listener;
                if (createAiMusicBottomListener != null) {
                    createAiMusicBottomListener.onCreateClick();
                }
                return Unit.INSTANCE;
            case 1:
                CreateAiMusicBottomView.CreateAiMusicBottomListener createAiMusicBottomListener2 = this.view.listener;
                if (createAiMusicBottomListener2 != null) {
                    // Kind 1 is the only path to onTicketClick; values other than 0 and 1 go to
                    // the delete branch instead.
                    createAiMusicBottomListener2.onTicketClick();
                }
                return Unit.INSTANCE;
            default:
                CreateAiMusicBottomView.CreateAiMusicBottomListener createAiMusicBottomListener3 = this.view.listener;
                if (createAiMusicBottomListener3 != null) {
                    createAiMusicBottomListener3.onDeleteClick();
                }
                return Unit.INSTANCE;
        }
    }
}
