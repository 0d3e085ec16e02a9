/*
 * Hosts a three-page ViewPager2 of order lists linked to a TabLayout, giving each page's fragment
 * a status code matched to its tab by position. After loadOrderCount, the orderCount observer
 * rewrites the three tab titles with the counts.
 */
package com.galnelio.createmusic.order.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityNewOrderListBinding
import com.galnelio.createmusic.order.fragment.OrderListFragment
import com.galnelio.createmusic.order.viewmodel.OrderListActivityViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class OrderListActivity : BaseActivity<ActivityNewOrderListBinding>() {

    private val viewModel: OrderListActivityViewModel by viewModels()
    /**
     * These titles are replaced once the order counts arrive.
     */
    val tabTitles = arrayOf("进行中", "已完成", "全部")
    /**
     * This array runs parallel to tabTitles by index: page 0 (进行中) gets status 1, page 1 (已完成)
     * gets 2, and page 2 (全部) gets 0. The two arrays must keep the same length and order, because
     * getItemCount uses tabTitles.size.
     */
    private val tabStatuses = intArrayOf(1, 2, 0)

    override fun createBinding(): ActivityNewOrderListBinding {
        return ActivityNewOrderListBinding.inflate(LayoutInflater.from(this))
    }

    override fun onInitListener() {
        viewModel.loadOrderCount()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return OrderListFragment().apply {
                    arguments = Bundle().apply {
                        putInt("key_status", tabStatuses[position])
                    }
                }
            }

            override fun getItemCount(): Int = tabTitles.size
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
        }.attach()
        // A limit equal to the page count keeps all three fragments alive when switching tabs.
        binding.viewPager.offscreenPageLimit = tabTitles.size
    }

    override fun onInitView() {
        // Tab positions 0 to 2 are hard-coded here and must match the order of tabTitles.
        viewModel.orderCount.observe(this) { counts ->
            binding.tabLayout.getTabAt(0)?.text = "进行中(${counts?.doingCount})"
            binding.tabLayout.getTabAt(1)?.text = "已完成(${counts?.doneCount})"
            binding.tabLayout.getTabAt(2)?.text = "全部(${counts?.allCount})"
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        fun start(context: Context) {
            Intent(context, OrderListActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }
}
