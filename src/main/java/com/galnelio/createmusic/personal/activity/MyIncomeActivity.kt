/*
 * Shows the user's income in a tab pager that has one tab. start() passes the default tab index as
 * an intent extra, and initView reads it once the adapter and tab mediator are attached. A lyric
 * overlay opens when a MyInviteSingItemClickEvent arrives on the event bus and closes when tapped.
 * The content background changes color along with the overlay.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityMyIncomeBinding
import com.galnelio.createmusic.personal.event.MyInviteSingItemClickEvent
import com.galnelio.createmusic.personal.fragment.MyInviteSingIncomeFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

class MyIncomeActivity : BaseActivity<ActivityMyIncomeBinding, BaseViewModel>() {
    companion object {
        /**
         * Intent extra key for the starting page index. initView reads it with 0 as the default
         * when the extra is missing.
         */
        const val KEY_DEFAULT_TAB = "key_default_tab"

        @JvmStatic
        fun start(context: Context, tab: Int) {
            val intent = Intent(context, MyIncomeActivity::class.java)
            intent.putExtra(KEY_DEFAULT_TAB, tab)
            context.startActivity(intent)
        }
    }

    /**
     * Controls the page count through getItemCount and supplies each tab label through the
     * mediator. A single entry means one page and one tab.
     */
    private val tabTitles = arrayOf("演唱收益")

    override fun inflateBinding(inflater: LayoutInflater): ActivityMyIncomeBinding {
        return ActivityMyIncomeBinding.inflate(inflater)
    }

    private fun bindListeners() {
        // Reverses what the event observer does: hides the overlay and restores the normal
        // background.
        binding.lyricView.setOnClickListener {
            binding.lyricView.visibility = View.GONE
            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.primaryBackground))
        }

        // Bound to this activity's lifecycle. Each click event shows that item's lyric and
        // switches the background to black until the overlay is tapped.
        LiveEventBus.get(MyInviteSingItemClickEvent::class.java).observe(this) {
            binding.lyricView.visibility = View.VISIBLE
            binding.lyricView.showLyric(it.lyric, -1)
            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack))
        }
    }

    override fun initView() {
        super.initView()
        bindListeners()
        binding.tabLayout.getImgRight().visibility = View.GONE
        binding.viewPager.adapter = object : FragmentStateAdapter(this@MyIncomeActivity) {
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    MyInviteSingIncomeFragment.newInstance()
                } else MyInviteSingIncomeFragment.newInstance()
            }

            override fun getItemCount(): Int {
                return tabTitles.size
            }
        }
        val mediator = TabLayoutMediator(
            binding.tabLayout.getTabLayout(), binding.viewPager
        ) { tab, position -> tab.text = tabTitles[position] }
        // Attach the mediator after the adapter is set, because it builds one tab per adapter
        // item.
        mediator.attach()
        // Runs after the pager has its adapter. ViewPager2 clamps the index to the valid page
        // range, so with one page any requested tab lands on page 0.
        binding.viewPager.currentItem = intent.getIntExtra(KEY_DEFAULT_TAB, 0)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
