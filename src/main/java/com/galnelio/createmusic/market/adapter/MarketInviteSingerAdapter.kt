/*
 * Binds invited-singer rows to the user's photo and nickname. Each row's invite button checks the
 * session: a user who is not logged in is sent to login, and a logged-in user opens the singer's
 * lyric list with the singer's user id as an extra.
 */
package com.galnelio.createmusic.market.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.lyric.activity.InviteSingerLyricListActivity
import com.galnelio.createmusic.lyric.model.InviteSingerModel

class MarketInviteSingerAdapter
    : BaseQuickAdapter<InviteSingerModel, BaseViewHolder>(R.layout.item_market_invite_singer) {
    override fun convert(helper: BaseViewHolder, item: InviteSingerModel) {
        helper.getView<CommonHeadPhotoView>(R.id.headPhotoView).setUser(item.userInfo.user)
        helper.setText(R.id.userName, item.userInfo.user.nickName)
        // The listener is replaced on every bind, so a recycled row always captures its current
        // item.
        helper.getView<AppCompatTextView>(R.id.invite)
            .setOnClickListener {
                if (!UserSessionManager.getInstance().isLogin()) {
                    LoginNewActivity.start(mContext)
                    // Returns so the lyric list never opens without a login.
                    return@setOnClickListener
                }
                mContext.startActivity(
                    android.content.Intent(mContext, InviteSingerLyricListActivity::class.java)
                        .putExtra("key_user_id", item.userInfo.user.id)
                )
            }
    }
}
