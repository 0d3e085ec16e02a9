/*
 * Shows a user's liked items as four swipeable tabs and loads the signed-in user's profile. The
 * user id comes from the intent extra "key_user_id" and is handed to the pager adapter, which
 * builds one fragment per tab. Tab labels come from tabTitles by position. In afterCreate, the
 * profile request's result goes through BaseObserver into HasLikeUserInfoCallback, which holds the
 * view model. The view model's userInfo LiveData then forwards each value to a DispatchLambda
 * bound to this activity.
 */
package com.galnelio.createmusic.personal.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.viewmodel.HasLikeUserInfoCallback
import com.galnelio.createmusic.common.viewmodel.HasLikeViewModel
import com.galnelio.createmusic.databinding.ActivityHasLikeBinding
import com.galnelio.createmusic.market.activity.DispatchLambda
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.google.android.material.tabs.TabLayoutMediator

class HasLikeActivity : BaseActivity<ActivityHasLikeBinding, HasLikeViewModel>() {

    override fun getViewModelClass(): Class<HasLikeViewModel> {
        return HasLikeViewModel::class.java
    }

    /**
     * The adapter reads this array's size as its page count, so adding or removing a title changes
     * the number of pages. The order must match the positions in
     * HasLikePagerAdapter.createFragment.
     */
    val tabTitles = arrayOf("作品", "作词", "作曲", "伴奏")

    override fun initData() {
        // This is null when the extra is missing, and the null is passed on to the adapter
        // unchanged.
        val userId = intent.getStringExtra("key_user_id")
        val adapter = HasLikePagerAdapter(this, userId)
        binding.viewPager.adapter = adapter
        // The adapter has to be set before attach(), because TabLayoutMediator throws if the
        // ViewPager2 has no adapter at that point.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun afterCreate() {
        // The request's LiveData is observed with the view model's owner as the lifecycle, not
        // with this activity.
        CommonUtils.requestUserInfo(ApiUtil.getUserApi()).observe(getViewModel().owner, BaseObserver(HasLikeUserInfoCallback(getViewModel())))
        val userInfoCallback = DispatchLambda(this, 6)
        getViewModel().userInfo.observe(this) {
            userInfoCallback.invoke(it)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityHasLikeBinding {
        return ActivityHasLikeBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
