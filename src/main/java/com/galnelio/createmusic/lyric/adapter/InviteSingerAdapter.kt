/*
 * Binds each InviteSingerModel to one row: avatar, name and price come from userInfo.user, and the
 * status and description lines depend on the serviceInfo counts. The invite button and avatar are
 * only registered as child clicks, so the screen using this adapter handles them through its
 * child-click listener.
 */
package com.galnelio.createmusic.lyric.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.lyric.model.InviteSingerModel

class InviteSingerAdapter :
    BaseQuickAdapter<InviteSingerModel, BaseViewHolder>(R.layout.item_invite_singer_name_list_layout) {
    override fun convert(helper: BaseViewHolder, item: InviteSingerModel) {
        helper.getView<CommonHeadPhotoView>(R.id.avatar).setUser(item.userInfo.user)
        helper.getView<CommonUserNameView>(R.id.nickName).setUser(item.userInfo.user)
        helper.setText(R.id.singPrice,"${item.userInfo.user.singPrice}音符")
        val descTextView = helper.getView<AppCompatTextView>(R.id.desc)
        val statusTextView = helper.getView<AppCompatTextView>(R.id.tvState)
        // Either count above zero picks the progress layout; completed 3 and creating 0 still
        // shows the status view, with 0 in progress.
        if (item.serviceInfo.completedSingNum>0 || item.serviceInfo.creatingSingNum > 0) {
            statusTextView.visibility = View.VISIBLE
            statusTextView.text = "进行中：${item.serviceInfo.creatingSingNum}首"
            descTextView.text = "完成邀唱：${item.serviceInfo.completedSingNum}首"
        } else {
            // Visibility is set in both branches because rows are recycled and would otherwise
            // keep a previous item's state.
            statusTextView.visibility = View.GONE
            descTextView.text = item.userInfo.user.signature
        }
        helper.addOnClickListener(R.id.btnInvite)
        helper.addOnClickListener(R.id.avatar)
    }
}
