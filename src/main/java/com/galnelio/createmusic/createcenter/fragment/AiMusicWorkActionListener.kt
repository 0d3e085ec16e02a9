/*
 * Handles the more-menu actions for one AI music work in the history fragment. Choosing delete
 * opens a confirmation alert whose confirm callback sends a delete request for this work's id.
 * Choosing remark opens an input dialog with the keyboard up and hands its confirmation to
 * AiMusicHistoryRemarkConfirmListener. The fragment and model are fixed per instance, so each
 * work's menu needs its own listener.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.click.ClickRouter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.dialog.AiMusicHistoryRemarkDialog
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicHistoryViewModel
import com.galnelio.createmusic.createcenter.viewmodel.DeleteSunoWorkCallback
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert

/**
 * 实现CTMAlert的确认回调和CTMActionSheet的IActionSheetListener回调，用于对给定的音乐作品执行删除、备注操作。
 * 点击更多菜单的item时回调onItemClick2，根据点击的项分别处理
 */
class AiMusicWorkActionListener(val fragment: AiMusicHistoryFragment, val model: AiMusicModel) :
    CTMAlert.OnClickConfirmListener, CTMActionSheet.IActionSheetListener {
    /**
     * Menu items are matched by their displayed text, so changing an item's label keeps it from
     * reaching either branch.
     */
    override fun onItemClick2(position: Int, item: CTMActionSheet.ItemModel) {
        // 点击更多的item,此方法被回调
        if ("删除" == item.text.toString()) {// 点击删除触发CTMAlert提示弹窗
            val alert = CTMAlert(fragment.requireContext())
            alert.title = "确定删除\"${model.title}\"吗？"
            alert.message = "删除后，无法恢复"
            alert.confirmText = "删除"
            alert.cancelText = "取消"
            // A new listener with the same fragment and model receives onConfirm, so the delete
            // request targets the work this menu was opened for.
            alert.confirmListener = AiMusicWorkActionListener(fragment, model)
            alert.show()
        } else if ("备注" == item.text.toString()) {// 添加备注(更新备注信息)
            val activity = fragment.requireContext()
            val dialog = AiMusicHistoryRemarkDialog(activity)
            // Clearing the window background leaves only the inflated layout visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_ai_music_history_remark)

            val etRemark = dialog.findViewById<AppCompatEditText>(R.id.et_remark)
            etRemark?.let {
                it.requestFocus()
            }
            // Focusing the remark field together with SOFT_INPUT_STATE_VISIBLE brings up the
            // keyboard when the dialog appears.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            val tvConfirm = dialog.findViewById<AppCompatTextView>(R.id.tv_confirm)
            tvConfirm?.let {
                // If the layout has no confirm view, findViewById returns null and no click
                // listener is set; otherwise ClickRouter mode 4 gets the field, context and
                // dialog.
                it.setOnClickListener(ClickRouter(etRemark, activity, dialog, 4))
            }
            dialog.show()
            // The confirm listener is set after show() and carries this fragment and model, which
            // ties the remark to this work.
            dialog.confirmListener = AiMusicHistoryRemarkConfirmListener(fragment, model)
        }
    }

    override fun onConfirm() {
        // 更多操作中的删除确定后的回调，异步请求删除
        val viewModel = fragment.viewModel as AiMusicHistoryViewModel
        val id: String = model.id
        // The request is observed with the view model's owner as lifecycle, and
        // DeleteSunoWorkCallback receives the id of the work being deleted.
        ApiUtil.getSunoApi().deleteSunoWork(id).observe(
            viewModel.owner,
            BaseObserver(DeleteSunoWorkCallback(id))
        )
    }
}
