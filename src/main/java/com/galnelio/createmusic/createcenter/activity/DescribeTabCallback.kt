/*
 * Names the describe screen's tabs from the activity's describeTabs list and relays fragment
 * results. A received result is re-published under the "describe_edit_description" key, and the
 * pager then jumps to the page whose tab type is 1.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DescribeTabCallback(val activity: AiMusicLyricDescribeActivity) :
        FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = this.activity
        // tab type 1 is the custom description page
        tab.setText(if (activity.describeTabs[position] == 1) "自定义" else "描述模版")
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val activity = this.activity
        // If no listener for this key is started yet, the FragmentManager keeps the latest result
        // until one starts.
        activity.supportFragmentManager.setFragmentResult("describe_edit_description", result)
        val viewPager: ViewPager2 = activity.binding.viewPager
        // Switches pages without animation; indexOf gives -1 if describeTabs holds no type 1.
        viewPager.setCurrentItem(activity.describeTabs.indexOf(1), false)
    }
}
