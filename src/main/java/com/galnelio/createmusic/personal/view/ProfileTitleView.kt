/*
 * Title bar for a profile page that shows the user's nickname, a back button, a visitor button
 * with an unread badge, and a right-hand image whose icon and visibility depend on whose profile
 * this is. Back and visitor clicks go to ViewNavigationFunction actions 2 and 3, and the right
 * image's listener comes from the caller. setUserInfo switches between the own-profile and
 * other-profile layouts. It relies on isMyProfile, which is worked out once from
 * ViewNavigationFunction action 1.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.view.ViewNavigationFunction
import com.galnelio.createmusic.databinding.ViewProfileTitleBinding
import com.galnelio.createmusic.utils.ext.gone
import com.galnelio.createmusic.utils.ext.setClickAction
import com.galnelio.createmusic.utils.ext.visible

class ProfileTitleView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    companion object {
        private const val UNSET = 0
    }

    private val binding: ViewProfileTitleBinding =
        ViewProfileTitleBinding.bind(View.inflate(context, R.layout.view_profile_title, this))
    /**
     * Passed to lazy as the initializer, so it is evaluated on first access and then cached for
     * the view's lifetime. setUserInfo casts the result to Boolean.
     */
    private val isMyProfile by lazy(ViewNavigationFunction(context, 1))

    init {
        binding.imgBack.setClickAction(ViewNavigationFunction(context, 2))
        binding.imgVisit.setClickAction(ViewNavigationFunction(context, 3))
    }

    /**
     * Only the listener is set here, because setUserInfo decides whether the image is a settings
     * icon, a chat icon or hidden.
     */
    fun setRightImgOnClickListener(listener: OnClickListener) {
        binding.imgDrawLayout.setOnClickListener(listener)
    }

    fun setTextNameAlpha(alpha: Float) {
        binding.textName.alpha = alpha
    }

    fun setUserInfo(userInfo: UserInfo2Model) {
        binding.textName.text = userInfo.user.nickName
        // On your own profile the back button is hidden, the right image becomes settings and the
        // visitor button shows. On another profile back shows and the visitor button hides.
        if (isMyProfile as Boolean) {
            binding.imgBack.gone()
            binding.imgDrawLayout.setImageResource(R.drawable.ic_personal_setting)
            binding.imgVisit.visible()
        } else {
            binding.imgBack.visible()
            // If the profile's user id is the logged-in user, the right image is hidden; otherwise
            // it becomes a chat entry.
            if (UserSessionManager.getInstance().isCurrentUser(userInfo.user.id)) {
                binding.imgDrawLayout.gone()
            } else {
                binding.imgDrawLayout.visible()
                binding.imgDrawLayout.setImageResource(R.drawable.chat_connection)
            }
            binding.imgVisit.gone()
        }
    }

    fun setVisitorNum(num: Int) {
        // Only a positive count shows the badge, so zero or a negative count hides it.
        if (num > UNSET) {
            binding.textUnreadCount.setBadgeCount(num)
            binding.textUnreadCount.visible()
        } else {
            binding.textUnreadCount.gone()
        }
    }

}
