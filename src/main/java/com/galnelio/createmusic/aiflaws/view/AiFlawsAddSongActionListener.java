/*
 * Maps the add-song action sheet's item clicks to callbacks held by AiFlawsAddSongView: item 0
 * runs getOnLocalUploadClick, item 1 runs getOnDraftClick, and any other index does nothing. A
 * null callback is skipped, so clicks made before the view's owner sets the callbacks have no
 * effect.
 */
package com.galnelio.createmusic.aiflaws.view;

import com.galnelio.createmusic.weight.CTMActionSheet;

import kotlin.jvm.functions.Function0;

public final class AiFlawsAddSongActionListener implements CTMActionSheet.IActionSheetListener {
    public final AiFlawsAddSongView view;

    public AiFlawsAddSongActionListener(AiFlawsAddSongView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick2(int i, CTMActionSheet.ItemModel itemModel) {
        AiFlawsAddSongView view = this.view;
        if (i != 0) {
            if (i != 1) {
                return;
            }
            Function0 onSongPick = view.getOnDraftClick();
            if (onSongPick != null) {
                onSongPick.invoke();
                return;
            }
        } else {
            Function0 onDraftPick = view.getOnLocalUploadClick();
            if (onDraftPick != null) {
                onDraftPick.invoke();
            }
        }
    }
}
