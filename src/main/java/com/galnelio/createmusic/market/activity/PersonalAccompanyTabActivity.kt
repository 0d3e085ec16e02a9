/*
 * Shows accompaniment lists grouped into genre tabs. initView sizes a placeholder view to the
 * status bar height. initViewModel requests the tag list, and whenever tagList emits it builds a
 * PersonalAccompanyGenreAdapter and labels the tabs from each genre's text.
 */
package com.galnelio.createmusic.market.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityPersonalAccompanyTabBinding
import com.galnelio.createmusic.market.viewmodel.PersonalAccompanyTabViewModel
import com.galnelio.createmusic.utils.StatusBarUtil
import com.google.android.material.tabs.TabLayoutMediator

class PersonalAccompanyTabActivity :
    BaseActivity<ActivityPersonalAccompanyTabBinding, PersonalAccompanyTabViewModel>() {

    /**
     * This value never changes, so isStatusBarDark always returns true.
     */
    private val immersive: Boolean = true

    companion object {
        const val defaultType = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonalAccompanyTabActivity::class.java))
        }
    }

    override fun getViewModelClass(): Class<PersonalAccompanyTabViewModel> {
        return PersonalAccompanyTabViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPersonalAccompanyTabBinding {
        return ActivityPersonalAccompanyTabBinding.inflate(inflater)
    }

    override fun initView() {
        // Gives the placeholder view the status bar height reported by StatusBarUtil.
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
    }

    override fun initViewModel() {
        viewModel.getTagList()
        // Each emission replaces the pager adapter and attaches a new TabLayoutMediator, so pages
        // and tab labels follow the latest list.
        viewModel.tagList.observe(this) { genres ->
            val adapter = PersonalAccompanyGenreAdapter(this, genres)
            binding.viewPager.adapter = adapter
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = genres[position].text
            }.attach()
        }
    }

    override fun isStatusBarDark(): Boolean {
        return immersive
    }

}
