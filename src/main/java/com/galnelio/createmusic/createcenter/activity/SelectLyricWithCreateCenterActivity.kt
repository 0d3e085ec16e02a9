/*
 * Shows lyric themes as tabs over a pager whose pages are lyric list fragments. initData asks the
 * view model for the theme list, and each list it publishes to lyricThemes builds a fresh pager
 * adapter and attaches a new tab mediator. Tapping the enlarged lyric view closes the screen.
 */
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
    override fun getViewModelClass(): Class<SelectLyricWithCreateCenterViewModel> =
        SelectLyricWithCreateCenterViewModel::class.java

    override fun initData() {
        (viewModel as SelectLyricWithCreateCenterViewModel).getLyricThemeList()
    }

    override fun initViewModel() {
        (viewModel as SelectLyricWithCreateCenterViewModel).lyricThemes.observe(this) {
            // A null list becomes empty, giving a pager with no pages.
            binding.viewPager.adapter = LyricThemePagerAdapter(this, it.orEmpty())
            // The tab setup lambda is empty, so tabs get no title or icon here.
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { _, _ ->

            }.attach()
        }


        // A tapped lyric is shown enlarged over a dimmed list (EventObserver 9).
        LiveEventBus.get(SelectLyricBlowUpEvent::class.java)
            .observe(this, EventObserver<SelectLyricBlowUpEvent>(this, 9))
        // Tapping the enlarged lyric finishes the whole activity rather than just hiding the
        // overlay.
        binding.lyricBlowUpView.setOnClickListener {
            finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySelectLyricWithCreateCenterBinding {
        return ActivitySelectLyricWithCreateCenterBinding.inflate(inflater)
    }

}
