/*
 * Confirm and cancel handler for a CTMAlert tied to the lyric content view. Cancel only reports a
 * cancel label through the view's onActionClick. Confirm reports a clear label and then empties
 * the lyric and title inputs.
 */
package com.galnelio.createmusic.createcenter.view;

import com.galnelio.createmusic.databinding.ViewCreateAiMusicByLyricContentBinding;
import com.galnelio.createmusic.weight.CTMAlert;

import kotlin.jvm.functions.Function1;

public final class CreateByLyricDialogListener implements CTMAlert.OnClickConfirmListener, CTMAlert.OnClickCancelListener {
    public final CreateAiMusicByLyricContentView contentView;

    public CreateByLyricDialogListener(CreateAiMusicByLyricContentView createAiMusicByLyricContentView) {
        this.contentView = createAiMusicByLyricContentView;
    }

    @Override // com.galnelio.createmusic.weight.CTMAlert.OnClickCancelListener
    public void onCancel() {
        // When no onActionClick is set, cancel does nothing at all.
        Function1 onActionClick = this.contentView.getOnActionClick();
        if (onActionClick != null) {
            onActionClick.invoke("取消");
        }
    }

    @Override // com.galnelio.createmusic.weight.CTMAlert.OnClickConfirmListener
    public void onConfirm() {
        CreateAiMusicByLyricContentView createAiMusicByLyricContentView = this.contentView;
        // The label is reported before the inputs are cleared, so a callback that reads the
        // binding still sees the old text.
        Function1 onActionClick = createAiMusicByLyricContentView.getOnActionClick();
        if (onActionClick != null) {
            onActionClick.invoke("清空");
        }
        ViewCreateAiMusicByLyricContentBinding viewCreateAiMusicByLyricContentBinding = createAiMusicByLyricContentView.getBinding();
        // The inputs are cleared even when no onActionClick is set, so confirming always empties
        // them.
        viewCreateAiMusicByLyricContentBinding.etLyric.setText("");
        viewCreateAiMusicByLyricContentBinding.etTitle.setText("");
    }
}
