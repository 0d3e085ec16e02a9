package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.dialog.AiMusicHistoryRemarkDialog
import com.galnelio.createmusic.createcenter.model.AiMusicModel

/**
 * Confirm handler for the remark dialog, holding the fragment and the long-pressed item it was
 * opened for.
 */
class AiMusicHistoryRemarkConfirmListener(
        private val fragment: AiMusicHistoryFragment,
        private val model: AiMusicModel
    ) : AiMusicHistoryRemarkDialog.OnClickConfirmListener
