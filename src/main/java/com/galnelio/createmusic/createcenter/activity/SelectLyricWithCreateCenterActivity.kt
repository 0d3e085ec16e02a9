package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.event.SelectLyricBlowUpEvent
import com.galnelio.createmusic.createcenter.viewmodel.SelectLyricWithCreateCenterViewModel
import com.galnelio.createmusic.databinding.ActivitySelectLyricWithCreateCenterBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

class SelectLyricWithCreateCenterActivity :
    BaseActivity<ActivitySelectLyricWithCreateCenterBinding, SelectLyricWithCreateCenterViewModel>() {
    override val viewModelClass: Class<*>
        get() = SelectLyricWithCreateCenterViewModel::class.java

    override fun initData() {
        (viewModel as SelectLyricWithCreateCenterViewModel).getLyricThemeList()
    }

    override fun initViewModel() {
        (viewModel as SelectLyricWithCreateCenterViewModel).lyricThemes.observe(this) {
            (binding as ActivitySelectLyricWithCreateCenterBinding).viewPager.adapter = LyricThemePagerAdapter(this, it)
            TabLayoutMediator(
                (binding as ActivitySelectLyricWithCreateCenterBinding).tabLayout,
                (binding as ActivitySelectLyricWithCreateCenterBinding).viewPager
            ) { _, _ ->

            }.attach()
        }


        LiveEventBus.get(SelectLyricBlowUpEvent::class.java)
            .observe(this) {
                // While the lyric is blown up the pager is hidden, so the enlarged view is not
                // covered by the list pages.
                if(it.isBlowUp){
                    (binding as ActivitySelectLyricWithCreateCenterBinding).viewPager.visibility = View.GONE
                }else{
                    (binding as ActivitySelectLyricWithCreateCenterBinding).viewPager.visibility = View.VISIBLE
                }
            }
        (binding as ActivitySelectLyricWithCreateCenterBinding).lyricBlowUpView.setOnClickListener {
            // Tapping the enlarged lyric view closes the whole screen.
            finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivitySelectLyricWithCreateCenterBinding.inflate(inflater)
    }

}
