/*
 * Binds each DayTaskModel row of a task list with its icon, title, score progress and optional
 * subtitle, then picks one of three status buttons. The choice first compares the adapter-wide
 * taskIndex with unlockedCount, both set from outside, and only then checks the item's isFinish
 * flag. Only the unlocked, unfinished state gets a click, which routes the task's jumpUrl through
 * SchemeRouter via jumpToTask.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.DayTaskModel
import com.galnelio.createmusic.utils.ext.gone
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.utils.ext.visible
import com.galnelio.createmusic.utils.scheme.SchemeRouter

class TaskCenterAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.holder_aimusic_task_center) {
    var unlockedCount = 0
    var taskIndex = 0

    public override fun convert(holder: BaseViewHolder, rawItem: Any) {
        val item = rawItem as DayTaskModel
        val icon = holder.getView<AppCompatImageView>(R.id.iv_icon)
        icon.loadImageWithOptions(item.icon, null, null, null)
        holder.setText(R.id.tv_title, item.title)
        // Shows progress as current over needed; for example, 3 and 5 give "3/5".
        holder.setText(R.id.tv_money, "${item.currentScore}/${item.needScore}")

        val subTitleView = holder.getView<TextView>(R.id.tv_sub_title)
        // A null or empty subtitle hides the view. Both branches set visibility because views are
        // recycled.
        if (!item.subTitle.isNullOrEmpty()) {
            subTitleView.visible()
            subTitleView.text = item.subTitle
        } else {
            subTitleView.gone()
        }

        val statusView = holder.getView<AppCompatTextView>(R.id.tv_status)
        // taskIndex and unlockedCount are adapter fields, so this test gives the same result for
        // every row. For example, taskIndex 2 with unlockedCount 1 marks every row as not started,
        // while equal values fall through to isFinish.
        if (taskIndex > unlockedCount) { // 任务未开始
            statusView.setBackgroundResource(R.drawable.shape_ai_task_status_normal)
            statusView.text = "未开始"
            // The listener is cleared so a recycled view cannot keep an earlier row's jump.
            statusView.setOnClickListener(null)
        } else {
            if (item.isFinish) { // 任务已完成
                statusView.setBackgroundResource(R.drawable.shape_ai_task_status_finish)
                statusView.text = "已完成"
                statusView.setOnClickListener(null)
            } else { // 去完成
                statusView.setBackgroundResource(R.drawable.shape_ai_task_status_progress)
                statusView.text = "去完成"
                statusView.setOnClickListener {
                    jumpToTask(this, item)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun jumpToTask(me: TaskCenterAdapter, model: DayTaskModel) {
            SchemeRouter.route(me.mContext, model.jumpUrl)
        }
    }
}
