/*
 * Handles user input on the song draft list. Pull-to-refresh reloads via the view model, and a tap
 * pauses playback and opens DrawMusicActivity with the draft serialized as JSON. A long press goes
 * through deleteDraft, which shows a confirmation dialog before deleting.
 */
package com.galnelio.createmusic.personal.fragment

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.personal.model.DraftModel
import com.galnelio.createmusic.personal.viewmodel.DraftSongViewModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.song.SongProject
import com.galnelio.createmusic.song.activity.DrawMusicActivity
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.weight.CTMAlert

class DraftSongListListener(
    val fragment: DraftSongFragment
) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener {
    override fun onRefresh() {
        fragment.viewModel.loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val project = CommonUtils.getAdapterItem(
            adapter,
            position,
            "null cannot be cast to non-null type com.galnelio.createmusic.song.SongProject"
        ) as SongProject
        val context = fragment.requireContext()
        // The project is passed as a Gson JSON string under key_song_project rather than as an
        // object extra, so the receiving activity must parse it back.
        val json = GsonUtil.getGson().toJson(project)
        MusicPlaybackController.pause()
        val intent = Intent(context, DrawMusicActivity::class.java)
        intent.putExtra("key_song_project", json)
        context.startActivity(intent)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // As in the lyric list, the draft is found by position in the view model's drafts. Nothing
        // happens when that list is null or shorter than the position.
        fragment.viewModel.drafts?.getOrNull(position)?.let {
            deleteDraft(it)
        }
        return true
    }

    private fun deleteDraft(model: DraftModel) {
        CTMAlert(fragment.requireContext()).apply {
            title = "删除草稿"
            message = "删除后，草稿无法恢复"
            confirmText = "删除草稿"
            cancelText = "保留草稿"
            confirmListener = CTMAlert.OnClickConfirmListener {
                // Deletion uses the DraftModel id and runs only after the user confirms.
                fragment.viewModel.deleteDraft(model.id)
            }
        }.show()
    }
}
