/*
 * Renders each daily task row with a bulleted title and a current/needed score progress text.
 */
package com.galnelio.createmusic.im.uiconversation.ui.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.DayTaskModel

class ChatTaskCenterAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_chat_task_center_child) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items must be DayTaskModel or the cast throws; currentScore 3 and needScore 5 reads 3/5.
        val children = item as DayTaskModel
        holder.setText(R.id.tv_task_name, "· ${children.title}")
        holder.setText(R.id.tv_process, "${children.currentScore}/${children.needScore}")
    }

}
