/*
 * Builds a two-page ViewPager2 picker whose fragments are created once in initView, kept in a list
 * and handed out by position, while TabLayoutMediator labels each page from the companion title
 * array. The launching intent's list type only decides which fragment type the first page uses.
 * The activity reacts to a choice solely through the view model's selectedWorks LiveData, which
 * starts the product screen and closes the picker.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonMyselfSunoWorkSelectListFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfWorkListFragment
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSunoWorkSelectListViewModel
import com.galnelio.createmusic.databinding.ActivityDigitalWorkBinding
import com.galnelio.createmusic.utils.ReportUserUtil
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Work picker with two tabs: finished works and generation history. The selected work goes on to
 * DigitalMvProductActivity and the picker closes.
 */
class DigitalSelectWorkActivity :
    BaseActivity<ActivityDigitalWorkBinding, CommonMyselfSunoWorkSelectListViewModel>() {
    private val tabTypeLazy = lazy {
        intent.getIntExtra("key_work_list_type", 0)
    }

    companion object {
        /**
         * Indexed by page position, so there must be one title per entry in fragments or the
         * mediator's lookup goes out of bounds.
         */
        val tabTitles = arrayOf("作品", "生成历史")
    }

    private val fragments = ArrayList<Fragment>()

    override fun getViewModelClass(): Class<CommonMyselfSunoWorkSelectListViewModel> {
        return CommonMyselfSunoWorkSelectListViewModel::class.java
    }

    override fun initView() {
        ReportUserUtil.reportUserEvent("DigitalSelectWork")
        // The list type defaults to 0 when the extra is absent; 0 gives fragment type 7, and any
        // other value, such as 1, gives 4.
        val fragmentType = if (tabTypeLazy.value == 0) {
            7
        } else {
            4
        }

        fragments.add(CommonMyselfWorkListFragment.newInstance(fragmentType))
        fragments.add(CommonMyselfSunoWorkSelectListFragment())

        // Both page counts and page contents come from the fragments list, so it must be filled
        // before the adapter is set.
        binding.viewPager.adapter = object : FragmentStateAdapter(this@DigitalSelectWorkActivity) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun initViewModel() {
        // The picked AI song goes on to its digital MV product screen, and the picker closes.
        viewModel.selectedWorks.observe(this) {
            // Passing "suno" makes the product screen publish this song before creating an order.
            DigitalMvProductActivity.start(this, it.id, "suno")
            finish()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityDigitalWorkBinding {
        return ActivityDigitalWorkBinding.inflate(inflater)
    }

}
