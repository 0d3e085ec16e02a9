package com.galnelio.createmusic.common.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.common.model.ShareBottomItemModel
import com.galnelio.createmusic.createcenter.adapter.ReferAudioAdapter
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel

/**
 * Row click of a list adapter, by [type]. Type 0 is a share-sheet item (ShareDialogHelper): the
 * item at [position] of the list goes to the sheet's OnItemClickListener. Type 1 is the play button
 * of a ReferAudioAdapter row: the playing row pauses or resumes, any other row starts its audio from
 * the beginning. (Types 2, 3 and the banner type served the publish platform/product adapters and
 * the banner library; nothing registers them in the built app.)
 */
class DispatchClickListener(
    val position: Int,
    val adapter: Any,
    val type: Int,
    val data: Any
) : View.OnClickListener {

    /** Takes the arguments in adapter, position, data, type order. */
    constructor(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        data: Any,
        type: Int
    ) : this(position, adapter, type, data)

    override fun onClick(view: View) {
        if (type == 0) {
            val itemList = data as ArrayList<ShareBottomItemModel>
            (adapter as ShareDialogHelper.OnItemClickListener).onItemClick(itemList[position])
            return
        }
        val refer = data as SunoReferAudioModel
        val referAdapter = adapter as ReferAudioAdapter
        val player = referAdapter.exoplayer
        if (referAdapter.playingPosition == position) {
            if (player.isPlaying()) player.pause() else player.resume()
        } else {
            val old = referAdapter.playingPosition
            referAdapter.playingPosition = position
            player.playUrl(refer.url)
            if (old != RecyclerView.NO_POSITION) referAdapter.notifyItemChanged(old)
        }
        referAdapter.notifyItemChanged(position)
    }
}
