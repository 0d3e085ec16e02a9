/*
 * Binds rows of a user ranking list. Each row shows the rank taken from its position, the avatar,
 * name, optional signature, experience and rank change. A click on a row opens that user's
 * profile. The click goes through DispatchClickListener with kind 0, which calls back into the
 * companion's openProfile with the row's model and this adapter.
 */
package com.galnelio.createmusic.home.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.home.model.RankFeedItemModel
import com.galnelio.createmusic.personal.fragment.ProfileFragment
import com.galnelio.createmusic.utils.UiUtil
import kotlin.math.abs

class HomeRankUserAdapter : BaseQuickAdapter<RankFeedItemModel, BaseViewHolder>(R.layout.item_home_rank_user) {

    override fun convert(holder: BaseViewHolder, item: RankFeedItemModel) {
        val rankTv = holder.getView<AppCompatTextView>(R.id.rankTv)
        // Rank comes from layoutPosition, so it is 1-based and follows the row's place in the
        // list, not any field of the model.
        val index = holder.layoutPosition + 1
        rankTv.text = "$index"
        // Single-digit ranks get a 20dp left margin and longer ones 14dp; for example, rank 9 gets
        // 20dp and rank 10 gets 14dp.
        if (index < 10) {
            (rankTv.layoutParams as ConstraintLayout.LayoutParams).let {
                it.leftMargin = UiUtil.dpToPx(20).toInt()
            }
        } else {
            (rankTv.layoutParams as ConstraintLayout.LayoutParams).let {
                it.leftMargin = UiUtil.dpToPx(14).toInt()
            }
        }
        // The top three use the primary color at 20sp. Every other row is set back to the normal
        // color and 18sp, which is needed because holders are reused.
        if(index == 1 || index == 2 || index == 3) {
            rankTv.setTextColor(ContextCompat.getColor(mContext, R.color.ct_color_primary))
            rankTv.setTextSize(20f)
        } else {
            rankTv.setTextColor(ContextCompat.getColor(mContext, R.color.ct_color_text_1))
            rankTv.textSize = 18f
        }
        val photoIv = holder.getView<CommonHeadPhotoView>(R.id.photoIv)
        photoIv.setUser(item.user)
        val nameTv = holder.getView<CommonUserNameView>(R.id.nameTv)
        nameTv.setUser(item.user)
        val signature = item.user.signature
        // The signature view's visibility follows whether the signature is null or empty, and its
        // text is set only when there is one.
        if(signature.isNullOrEmpty()) {
            holder.setGone(R.id.signatureTv, false)
        } else {
            holder.setGone(R.id.signatureTv, true)
            holder.setText(R.id.signatureTv, item.user.signature)
        }
        holder.setText(R.id.experienceTv, "经验值:${item.experience}")

        val rankChangeTv = holder.getView<AppCompatTextView>(R.id.rankChangeTv)
        var drawable: Drawable?
        if(item.rankChange > 0) {
            rankChangeTv.text = item.rankChange.toString()
            rankChangeTv.setTextColor(Color.parseColor("#FF3844"))
            drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_up_triangle)
        } else if(item.rankChange < 0) {
            rankChangeTv.text = abs(item.rankChange).toString()
            rankChangeTv.setTextColor(Color.parseColor("#46E881"))
            drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_down_triangle)
        } else {
            rankChangeTv.text = ""
            drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_no_change)
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
        // minimum size; a null drawable is passed through as is.
        drawable?.setBounds(0, 0, drawable.minimumWidth , drawable.minimumHeight)
        rankChangeTv.setCompoundDrawables(drawable, null, null, null)
        holder.itemView.setOnClickListener(DispatchClickListener(item, this, 0))
    }
    companion object {
        /**
         * Opens CommonFragmentActivity hosting ProfileFragment, found by its class name, with the
         * adapter's context. The bundle carries the user id and a translucent-image flag.
         */
        fun openProfile(item: RankFeedItemModel, adapter: HomeRankUserAdapter) {
            val bundle = Bundle()
            bundle.putString("key_user_id", item.user.id)
            bundle.putBoolean("key_is_translucent_img", true)
            CommonFragmentActivity.start(
                adapter.mContext,
                ProfileFragment::class.java.name,
                bundle
            )
        }
    }
}
