/*
 * Fills avatar-frame rows through the convert callback, using the layout item_head_photo_frame.
 * Each row gets a name, a subtitle, the frame image, a border that marks selection and a marker
 * driven by isNew. It also gets a status text whose wording and colour depend on the frame's type.
 * Type 0 reflects purchase and wearing state, type 1 reads the isVip2 flag of the session
 * singleton at bind time, and any other type reflects only whether the activity is available.
 */
package com.galnelio.createmusic.personal.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.personal.model.HeadPhotoFrameModel
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.google.android.material.card.MaterialCardView

class HeadPhotoFrameListAdapter : BaseQuickAdapter<HeadPhotoFrameModel, BaseViewHolder>(R.layout.item_head_photo_frame) {

    override fun convert(holder: BaseViewHolder, model: HeadPhotoFrameModel) {
        holder.setText(R.id.tvName, model.title)
        holder.setText(R.id.tvTime, model.subTitle)

        val ivHeadPhotoFrame = holder.getView(R.id.ivHeadPhotoFrame) as AppCompatImageView
        ivHeadPhotoFrame.loadImageWithOptions(model.imageUrl)

        val cardView = holder.getView(R.id.cvHeadPhotoFrame) as MaterialCardView
        // Selected rows get a 1dp card border. Every other row is set back to 0 so that a recycled
        // selected view loses its border.
        if (model.isSelect) {
            cardView.strokeWidth = 1f.dpToPx()
        } else {
            cardView.strokeWidth = 0f.dpToPx()
        }

        val ivWearing = holder.getView(R.id.ivWearing) as AppCompatImageView
        // This marker's visibility follows isNew, not isWearing.
        ivWearing.visibility = if (model.isNew) View.VISIBLE else View.GONE

        val tvPurchased = holder.getView(R.id.tvPurchased) as AppCompatTextView

        // For type 0, an unpurchased frame shows its price; a purchased one shows either the
        // wearing text in blue or the owned text in green.
        if (model.type == 0) {
            if (model.hasPurchased) {
                if (model.isWearing) {
                    tvPurchased.setTextColor(ContextCompat.getColor(mContext, R.color.blue1)) // 已佩戴
                    tvPurchased.text = "佩戴中"
                } else {
                    tvPurchased.setTextColor(ContextCompat.getColor(mContext, R.color.green1)) // 未佩戴
                    tvPurchased.text = "已拥有"
                }
            } else {
                tvPurchased.setTextColor(ContextCompat.getColor(mContext, R.color.orange1)) // 金额
                // A price of 30 is shown as "30 音符".
                tvPurchased.text = model.price.toString() + " 音符"
            }
        } else if (model.type == 1) {
            // For type 1, members see the price and non-members see a members-only note, both in
            // orange.
            if (UserSessionManager.getInstance().isVip2) {
                tvPurchased.setTextColor(ContextCompat.getColor(mContext, R.color.orange1)) // 金额
                tvPurchased.text = model.price.toString() + " 音符"
            } else {
                tvPurchased.setTextColor(ContextCompat.getColor(mContext, R.color.orange1))
                tvPurchased.text = "会员可获得"
            }
        } else {
            // This branch sets only the text, so the colour stays whatever an earlier bind of the
            // recycled view left.
            if (model.isActivityAvailable) {
                tvPurchased.text = ""
            } else {
                tvPurchased.text = "活动已下线"
            }
        }
    }
}
