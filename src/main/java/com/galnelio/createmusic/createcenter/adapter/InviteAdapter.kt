/*
 * Binds invite tasks: each row shows the task title and its AI-generation reward count, and
 * switches between a finished and an unfinished look.
 */
package com.galnelio.createmusic.createcenter.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.TaskModel
import com.galnelio.createmusic.utils.GlideUtil

class InviteAdapter : BaseQuickAdapter<TaskModel, BaseViewHolder>(R.layout.item_invit_layout){
    override fun convert(holder: BaseViewHolder, item: TaskModel) {
        holder.setText(R.id.tv_name,item.title)
        holder.setText(R.id.tv_award,"奖励"+item.award.aiCounts+"次AI生成")

        val ivStatus = holder.getView<AppCompatImageView>(R.id.iv_status)
        val ivAvatar = holder.getView<AppCompatImageView>(R.id.iv_avatar)
        val itemRoot = holder.getView<ConstraintLayout>(R.id.item_root)

        // Both branches set the background, status icon and avatar, so a recycled row never keeps
        // the other state; only finished tasks load an avatar from item.slave.headPhoto, and the
        // rest show the default head.
        if(item.isFinish){
            itemRoot.setBackgroundResource(R.drawable.bg_invite_bottom_press)
            ivStatus.setImageResource(R.drawable.icon_invite_check_pres)
            GlideUtil.loadAvatar(mContext,item.slave.headPhoto,ivAvatar)
        }else{
            itemRoot.setBackgroundResource(R.drawable.bg_invite_bottom_normal)
            ivStatus.setImageResource(R.drawable.icon_invite_check)
            ivAvatar.setImageResource(R.drawable.img_default_user_head)
        }


    }
}
