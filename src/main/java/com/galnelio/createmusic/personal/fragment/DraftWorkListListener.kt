/*
 * Handles input on the work draft list, whose rows are DraftWorkModel wrappers. Refresh reloads
 * through the view model with the fragment's context, and a tap reopens a type 2 draft for
 * recording. A long press takes the wrapped WorkProject from the adapter and asks for confirmation
 * before deleting it by id.
 */
package com.galnelio.createmusic.personal.fragment

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.personal.model.DraftWorkModel
import com.galnelio.createmusic.personal.viewmodel.DraftWorkViewModel
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.model.WorkProject

class DraftWorkListListener(val fragment: DraftWorkFragment) : SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    override fun onRefresh() {
        // If the fragment is detached, its context is null and the refresh is skipped.
        fragment.context?.let {
            fragment.viewModel.loadData(it)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = CommonUtils.getAdapterItem(
            adapter,
            position,
            "null cannot be cast to non-null type com.galnelio.createmusic.personal.model.DraftWorkModel"
        ) as DraftWorkModel
        // Rows of any other type, or rows without a WorkProject, ignore the tap.
        if (model.type == 2) {
            model.newWorkProject?.apply {
                // singType is reset to 0 on the project object itself, the same instance the
                // adapter holds, before it is handed to RecordingActivity.
                singType = 0
                RecordingActivity.launch(fragment.requireContext(), this)
            }
        }
    }

    /**
     * Unlike the other draft lists, the item is taken from the adapter rather than the view model;
     * rows without a WorkProject show no dialog.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        (CommonUtils.getAdapterItem(
            adapter,
            position,
            "null cannot be cast to non-null type com.galnelio.createmusic.personal.model.DraftWorkModel"
        ) as DraftWorkModel).newWorkProject?.let {
            deleteDraft(it)
        }
        return true
    }

    private fun deleteDraft(newWorkProject: WorkProject) {
        CTMAlert(fragment.requireContext()).apply {
            title = "删除草稿"
            message = "删除后，草稿无法恢复"
            confirmText = "删除草稿"
            cancelText = "保留草稿"
            confirmListener = CTMAlert.OnClickConfirmListener {
                fragment.viewModel.deleteDraft(fragment.requireContext(), newWorkProject.id)
            }
        }.show()
    }

}
