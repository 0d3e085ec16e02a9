package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.weight.CTMAlert

/**
 * 清空描述弹窗的确认与取消回调
 */
class AiMusicInstrumentalClickListener(
    val fragment: AiMusicInstrumentalFragment
) : CTMAlert.OnClickCancelListener,CTMAlert.OnClickConfirmListener {
    /**
     * Clears both the field and the stored description so the two stay in step.
     */
    override fun onConfirm() {
        fragment.apply {
            trackEvent("清空")
            binding!!.editDescription.setText("")
            description = null
        }
    }

    override fun onCancel() {
        fragment.trackEvent("取消")
    }
}
