/*
 * Handles user input on the lyric draft list. A pull-to-refresh reloads through the fragment's
 * view model, and a tap opens the draft in an editor chosen by its lyricType. A long press asks
 * for confirmation before deleting the draft through the view model.
 */
package com.galnelio.createmusic.personal.fragment

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.lyric.activity.LyricAiCreateActivity
import com.galnelio.createmusic.lyric.activity.LyricCreateNewActivity
import com.galnelio.createmusic.lyric.model.LyricProject
import com.galnelio.createmusic.personal.viewmodel.DraftLyricViewModel
import com.galnelio.createmusic.weight.CTMAlert

class DraftLyricListListener(val fragment: DraftLyricFragment) : SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    override fun onRefresh() {
        fragment.viewModelLazy.loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter item at the tapped position must be a LyricProject, otherwise the cast
        // throws.
        val project = CommonUtils.getAdapterItem(
            adapter,
            position,
            "null cannot be cast to non-null type com.galnelio.createmusic.lyric.model.LyricProject"
        ) as LyricProject
        // Lyric types 0 and 1 open the AI lyric editor, all others the regular editor
        if (project.lyricType == 1 || project.lyricType == 0) {
            LyricAiCreateActivity.start(fragment.requireContext(), project, 0, null)
        } else {
            val context = fragment.requireContext()
            val intent = Intent(context, LyricCreateNewActivity::class.java)
            intent.putExtra("key_lyric_project", project)
            context.startActivity(intent)
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // The draft to delete is looked up by position in the view model's drafts list, not in the
        // adapter. A null list or an out-of-range position shows no dialog.
        fragment.viewModelLazy.drafts?.getOrNull(position)?.let { model ->
            CTMAlert(fragment.requireContext()).apply {
                title = "删除草稿"
                message = "删除后，草稿无法恢复"
                confirmText = "删除草稿"
                cancelText = "保留草稿"
                confirmListener =
                    CTMAlert.OnClickConfirmListener {
                        // Runs only when the user confirms; cancelling keeps the draft.
                        fragment.viewModelLazy.deleteDraft(model.id)
                    }
            }.show()
        }
        // Marks the long press as handled whether or not a dialog was shown.
        return true
    }

}
