/*
 * Confirming logs "清空", empties the description field and nulls the fragment's stored description
 * so both stay in step; cancelling only logs "取消".
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.weight.CTMAlert

/**
 * 清空描述弹窗的确认与取消回调
 */
class AiMusicInstrumentalClickListener(
    val fragment: AiMusicInstrumentalFragment
) : CTMAlert.OnClickCancelListener,CTMAlert.OnClickConfirmListener {
    override fun onConfirm() {
        fragment.apply {
            AiMusicInstrumentalFragment.trackEvent("清空")
            binding!!.etDescription.setText("")
            description = null
        }
    }

    override fun onCancel() {
        AiMusicInstrumentalFragment.trackEvent("取消")
    }
}
