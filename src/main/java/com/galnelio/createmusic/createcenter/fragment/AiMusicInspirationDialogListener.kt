/*
 * Handles the singer action sheet and the clear-content alert for the inspiration page, writing
 * results back into the fragment's selectedGender, pendingTheme, isProgrammaticChange and bound
 * views. Instances are created by AiMusicInspirationClickListener for the sheet and by
 * AiMusicInspirationBundleCallback for the alert. Every callback records an analytics event.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.databinding.FragmentAiMusicInspirationSongBinding
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert

/**
 * 灵感写歌页的歌手选择与清空确认弹窗回调
 */
@Suppress("unchecked_cast", "UNCHECKED_CAST")
class AiMusicInspirationDialogListener(
    private val fragment: AiMusicInspirationFragment,
) : CTMActionSheet.IActionSheetListener, CTMAlert.OnClickConfirmListener, CTMAlert.OnClickCancelListener {

    override fun onItemClick2(
        index: Int,
        itemModel: CTMActionSheet.ItemModel?,
    ) {
        // An out-of-range index yields null, so the current selection stays unchanged but is still
        // tracked below.
        val option = AiMusicInspirationFragment.singerOptions.getOrNull(index)
        if (option != null) {
            fragment.selectedGender = option.gender
            val b = fragment.binding as FragmentAiMusicInspirationSongBinding
            b.singerSelectionInput.setText(option.title)
        }
        // Reads the field after any update, so a valid pick logs the new title rather than the old
        // one.
        val b = fragment.binding as FragmentAiMusicInspirationSongBinding
        AiMusicInspirationFragment.trackInspirationEvent(b.singerSelectionInput.text.toString())
    }

    override fun onConfirm() {
        AiMusicInspirationFragment.trackInspirationEvent("清空")
        val b = fragment.binding as FragmentAiMusicInspirationSongBinding
        b.promptInput.setText("")
        // 代码修改开关状态期间置位
        fragment.isProgrammaticChange = true
        // The finally block clears the flag even if setting the switch throws, so it never stays
        // true.
        try {
            b.instrumentalSwitch.isChecked = false
        } finally {
            fragment.isProgrammaticChange = false
        }
        fragment.pendingTheme = null
        // With no singer options the reset stops here, leaving the singer field as it was;
        // otherwise it returns to the first option.
        val first = AiMusicInspirationFragment.singerOptions.firstOrNull() ?: return
        fragment.selectedGender = first.gender
        b.singerSelectionInput.setText(first.title)
    }

    override fun onCancel() {
        AiMusicInspirationFragment.trackInspirationEvent("取消")
    }
}
