/*
 * Lists visitors for VisitActivity. Each row shows an avatar, a name, the visit time, an optional
 * signature, a marker driven by isNew and a follow button whose state comes from the visitor's
 * relation. Taps on the follow button are handed to the activity's follow method together with the
 * row's model. Taps on the row go through openProfile, which opens ProfileFragment inside
 * CommonFragmentActivity for that user.
 */
package com.galnelio.createmusic.personal.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.personal.activity.VisitActivity
import com.galnelio.createmusic.personal.fragment.ProfileFragment
import com.galnelio.createmusic.personal.model.VisitUserModel

class VisitListAdapter(val activity: VisitActivity) :
    BaseQuickAdapter<VisitUserModel, BaseViewHolder>(R.layout.item_visit_list) {

    override fun convert(holder: BaseViewHolder, model: VisitUserModel) {
        val headPhotoView = holder.getView(R.id.headPhotoView) as CommonHeadPhotoView
        val userNameView = holder.getView(R.id.userNameView) as CommonUserNameView

        val tvSignature = holder.getView(R.id.tvSignature) as AppCompatTextView
        val tvFollow = holder.getView(R.id.tvFollow) as AppCompatTextView
        val tvTime = holder.getView(R.id.textTime) as AppCompatTextView

        holder.setGone(R.id.newMarkView, model.isNew);

        headPhotoView.setUser(model.user)
        userNameView.setUser(model.user)
        tvTime.text = model.time

        // A null or empty signature hides the line; otherwise it is shown again and its text is
        // set, which restores recycled rows.
        if (TextUtils.isEmpty(model.user.signature)) {
            tvSignature.visibility = View.GONE
        } else {
            tvSignature.visibility = View.VISIBLE
            tvSignature.text = model.user.signature
        }

        // No follow button appears on the signed-in user's own entry.
        if (UserSessionManager.getInstance().isCurrentUser(model.user.id)) {
            tvFollow.visibility = View.GONE
        } else {
            tvFollow.visibility = View.VISIBLE
            // A block overrides the relation: the button is dimmed to half opacity and disabled.
            if (model.user.isBlocked) {
                tvFollow.alpha = 0.5f
                tvFollow.isEnabled = false
                tvFollow.text = "已拉黑"
            } else {
                // Relation values 1 and 3 show a disabled, dimmed state. Any other value shows an
                // enabled button at full opacity.
                if (model.user.relation == 1) {
                    tvFollow.alpha = 0.5f
                    tvFollow.isEnabled = false
                    tvFollow.text = "已关注"
                } else if (model.user.relation == 3) {
                    tvFollow.alpha = 0.5f
                    tvFollow.isEnabled = false
                    tvFollow.text = "互相关注"
                } else {
                    // Each branch sets alpha and enabled together, so a recycled row never keeps a
                    // disabled look. Because the other branches disable the button, a listener
                    // left from an earlier bind cannot fire there.
                    tvFollow.alpha = 1f
                    tvFollow.isEnabled = true
                    tvFollow.text = "关注"
                    tvFollow.setOnClickListener { activity.follow(model) }
                }
            }
        }

        // A tap on the whole row opens the visitor's profile.
        holder.itemView.setOnClickListener { openProfile(this, model) }
    }

    companion object {
        /**
         * Passes the visitor's id under key_user_id and sets key_is_translucent_img to true, then
         * starts the profile page from the adapter's mContext.
         */
        fun openProfile(adapter: VisitListAdapter, model: VisitUserModel) {
            val args = Bundle()
            args.putString("key_user_id", model.user.id)
            args.putBoolean("key_is_translucent_img", true)
            CommonFragmentActivity.start(adapter.mContext, ProfileFragment::class.java.name, args)
        }
    }

}
