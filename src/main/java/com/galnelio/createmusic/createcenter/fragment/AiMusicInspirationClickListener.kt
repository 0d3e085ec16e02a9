/*
 * Dispatches clicks by kind. Kind 0 opens an action sheet built from singerOptions, and the choice
 * comes back to AiMusicInspirationDialogListener.onItemClick2. Kind 1 advances to the next page of
 * theme hints and redraws them. Any other kind only records an analytics event.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import com.galnelio.createmusic.databinding.FragmentAiMusicInspirationSongBinding
import com.galnelio.createmusic.weight.CTMActionSheet

/**
 * 灵感写歌页的点击回调：0 选择歌手，1 换一批提示，其他 歌曲描述
 */
@Suppress("unchecked_cast", "UNCHECKED_CAST")
class AiMusicInspirationClickListener(
    private val fragment: AiMusicInspirationFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            val binding = fragment.binding as FragmentAiMusicInspirationSongBinding
            AiMusicInspirationFragment.trackInspirationEvent(binding.singerSelectionInput.text.toString())
            // Items keep the order of singerOptions, so the index passed back to onItemClick2 maps
            // straight to the same option.
            val dataList = AiMusicInspirationFragment.singerOptions.map { option ->
                CTMActionSheet.ItemModel(option.title, 0)
            }
            val builder = CTMActionSheet.Builder(fragment.requireActivity())
            builder.setItems(dataList)
            builder.listener = AiMusicInspirationDialogListener(fragment)
            builder.showSheet()
        } else if (kind == 1) {
            AiMusicInspirationFragment.trackInspirationEvent("换一批")
            // The empty guard keeps pageCount from being zero, which would make the modulo below
            // throw.
            if (fragment.themeHints.isEmpty()) return
            // Hints are shown four per page; with 10 hints there are 3 pages and hintPage cycles
            // 0, 1, 2, 0.
            val pageCount = fragment.themeHints.chunked(4).size
            fragment.hintPage = (fragment.hintPage + 1) % pageCount
            fragment.refreshHintViews()
        } else {
            AiMusicInspirationFragment.trackInspirationEvent("歌曲描述")
        }
    }
}
