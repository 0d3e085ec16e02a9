package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.dialog.AiMusicHistoryRemarkDialog
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.viewmodel.AddMemoCallback
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

/**
 * Confirm handler for the remark dialog, holding the fragment and the long-pressed item it was
 * opened for: the text is saved as the work's memo (suno/addMemo); the updated work comes back
 * through the view model's memo LiveData and replaces its row (AiMusicListStateHandler kind 1).
 */
class AiMusicHistoryRemarkConfirmListener(
    private val fragment: AiMusicHistoryFragment,
    private val model: AiMusicModel
) : AiMusicHistoryRemarkDialog.OnClickConfirmListener {

    override fun onConfirm(text: String) {
        val viewModel = fragment.viewModel
        ApiUtil.getSunoApi().addMemo(model.id, text.trim())
            .observe(viewModel.owner, BaseObserver(AddMemoCallback(viewModel)))
    }
}
