/*
 * Binds each sing-order record into a list row. A row shows the avatar, name, price line, optional
 * inviter message and song title, plus up to four lyric lines built as text views at bind time.
 * The order's showStatus code sets the status text color and which of the deadline, action and
 * instruction views appear. Codes other than 12–16 change none of them, so those views keep
 * whatever state the row had before. Taps on the action and instruction views are registered as
 * child clicks, to be handled by whoever listens on this adapter.
 */
package com.galnelio.createmusic.personal.adapter

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.personal.model.SingOrderInfoModel
import com.galnelio.createmusic.utils.UiUtil

import kotlin.math.min

class MyInviteSingIncomeAdapter :
    BaseQuickAdapter<SingOrderInfoModel, BaseViewHolder>(R.layout.layout_invite_sing_income_item) {

    override fun convert(helper: BaseViewHolder, item: SingOrderInfoModel) {
        val photoView = helper.getView<CommonHeadPhotoView>(R.id.avatar_view)
        photoView.setUser(item.user)
        helper.setText(R.id.tv_name, item.user.nickName)
        helper.setText(R.id.tv_order_price, "${item.cost}元邀请你演唱")
        // The inviter's message; setGone(id, false) hides the view when there is none, true shows it
        // with the text.
        val message: String? = item.serviceDetail?.message
        if (message.isNullOrEmpty()) {
            helper.setGone(R.id.tv_order_lowest_price, false)
        } else {
            helper.setGone(R.id.tv_order_lowest_price, true)
            helper.setText(R.id.tv_order_lowest_price, message)
        }
        helper.setText(R.id.tv_song_title, item.lyric.title)
        val singContainer = helper.getView<LinearLayout>(R.id.ll_sing_container)
        // Rows are recycled, so lines from an earlier bind must be removed first; otherwise lyric
        // lines would pile up.
        singContainer.removeAllViews()
        // Caps the count at four. Six sentences give 4 lines, two give 2, and a null lyric or
        // sentence list gives 0.
        val sentenceCount = min(item.lyric?.sentences?.size ?: 0, 4)
        for (i in 0 until sentenceCount) {
            // 添加若干TextView到singContainer
            val sentenceView  = AppCompatTextView(mContext)
            sentenceView.setTextColor(ContextCompat.getColor(mContext, R.color.colorRowTitle))
            sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            sentenceView.text = item.lyric.sentences.get(i)
            if (i != 0) {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = UiUtil.dp2px(2).toInt()
                sentenceView.layoutParams = layoutParams
            }
            singContainer.addView(sentenceView)
        }

        val tvPriceInfo = helper.getView<AppCompatTextView>(R.id.tv_price_info)
        val tvDeadline = helper.getView<AppCompatTextView>(R.id.tv_order_deadline)
        val tvStatus = helper.getView<AppCompatTextView>(R.id.tv_order_status)
        val tvInstruction = helper.getView<AppCompatTextView>(R.id.tv_order_instruction)
        // The title text is set for every status. Only the known codes below change its color.
        tvPriceInfo.text = item.getShowStatusTitle()
        // 按订单状态码切换状态文字颜色与操作按钮
        when (item.showStatus) {
            // Status 12: light text, the deadline, an action button labeled for accepting, and the
            // instruction view.
            12 -> {
                tvPriceInfo.setTextColor(ContextCompat.getColor(mContext, R.color.colorLight))
                tvDeadline.setVisibility(View.VISIBLE)
                tvDeadline.setText("需" + item.serviceDetail?.expireTime + "之前完成")
                tvStatus.setVisibility(View.VISIBLE)
                tvStatus.setText("接受")
                tvInstruction.setVisibility(View.VISIBLE)
            }
            // Status 13: the same as 12, but the button carries the create label and the
            // instruction view is hidden.
            13 -> {
                tvPriceInfo.setTextColor(ContextCompat.getColor(mContext, R.color.colorLight))
                tvDeadline.setVisibility(View.VISIBLE)
                tvDeadline.setText("需" + item.serviceDetail?.expireTime + "之前完成")
                tvStatus.setVisibility(View.VISIBLE)
                tvStatus.setText("创作")
                tvInstruction.setVisibility(View.GONE)
            }
            // Statuses 14 and 16 grey out the title and hide the deadline, button and instruction.
            14, 16 -> {
                tvPriceInfo.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey))
                tvDeadline.setVisibility(View.GONE)
                tvStatus.setVisibility(View.GONE)
                tvInstruction.setVisibility(View.GONE)
            }
            // Status 15 hides the same views as 14/16 but keeps the title light.
            15 -> {
                tvPriceInfo.setTextColor(ContextCompat.getColor(mContext, R.color.colorLight))
                tvDeadline.setVisibility(View.GONE)
                tvStatus.setVisibility(View.GONE)
                tvInstruction.setVisibility(View.GONE)
            }
            else -> {}
        }
        // Registered on every bind, so both views report child clicks whatever the status, even
        // while hidden.
        helper.addOnClickListener(R.id.tv_order_status)
        helper.addOnClickListener(R.id.tv_order_instruction)
    }
}
