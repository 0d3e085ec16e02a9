/*
 * Zero-argument callback that sends one of three fixed action labels to the settings view's
 * onActionClick function, with the label chosen by the kind given at construction. Nothing happens
 * when the view has no onActionClick set, and invoke returns Unit in every case.
 */
package com.galnelio.createmusic.createcenter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdvancedSettingsHintCallback implements Function0 {
    public final int kind;
    public final AiMusicAdvancedSettingsView view;

    public AdvancedSettingsHintCallback(AiMusicAdvancedSettingsView aiMusicAdvancedSettingsView, int i) {
        this.kind = i;
        this.view = aiMusicAdvancedSettingsView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 pick the first two labels; every other value, including negatives, falls
        // through to the third.
        switch (this.kind) {
            case 0:
                // Looked up at invoke time, so a function assigned after this callback was created
                // is still reached.
                Function1 function1 = this.view.getOnActionClick();
                if (function1 != null) {
                    function1.invoke("调整旋律灵感");
                }
                return Unit.INSTANCE;
            case 1:
                Function1 function12 = this.view.getOnActionClick();
                if (function12 != null) {
                    function12.invoke("调整风格描述");
                }
                return Unit.INSTANCE;
            default:
                Function1 function13 = this.view.getOnActionClick();
                if (function13 != null) {
                    function13.invoke("调整创意发散");
                }
                return Unit.INSTANCE;
        }
    }
}
