package com.galnelio.createmusic.personal.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.event.AddAlbumWorkEvent
import com.galnelio.createmusic.common.event.DeleteAlbumWorkEvent
import com.galnelio.createmusic.common.fragment.CommonMyselfSunoWorkMultiSelectListFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfWorkMultiSelectListFragment
import com.galnelio.createmusic.databinding.ActivityAlbumSelectWorkBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

class AlbumSelectWorkActivity : BaseActivity<ActivityAlbumSelectWorkBinding>() {

    companion object {
        // Tab 标题
        private val TAB_TITLES =
            arrayOf(
                "生成历史",
                "作品"
            )
    }
    val fragments = arrayListOf<Fragment>()

    override fun createBinding(): ActivityAlbumSelectWorkBinding {
        return ActivityAlbumSelectWorkBinding.inflate(layoutInflater)
    }

    /**
     * Shared list of chosen works; an empty list is used when the extra is missing or of another
     * type.
     */
    private val selectedWorks by lazy {
        intent.getSerializableExtra("key_selected_works") as? ArrayList<Any>
            ?: arrayListOf()
    }

    override fun onInitData(instanceState: Bundle?) {
        // Runs before any events arrive so the count and button start out matching the initial
        // selection.
        refreshSelectedState()
        fragments.add(CommonMyselfSunoWorkMultiSelectListFragment().apply {
            arguments = Bundle().apply {
                // Both tab fragments receive the same list object as their argument.
                putSerializable("key_selected_works", selectedWorks)
            }
        })
        fragments.add(CommonMyselfWorkMultiSelectListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("key_selected_works", selectedWorks)
            }
        })


        // Hands back the prebuilt fragments, so page positions follow the order they were added
        // and line up with TAB_TITLES.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()

        binding.tvConfirm.setOnClickListener {
            val intent = Intent().apply {
                putExtra("key_selected_works", selectedWorks)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

    }

    override fun onInitView() {
        // 观察添加作品事件
        LiveEventBus.get(AddAlbumWorkEvent::class.java).observe(this) { event: AddAlbumWorkEvent ->
            // 处理添加作品事件
            selectedWorks.add(event.work)
            refreshSelectedState()
        }

        // 观察删除作品事件
        LiveEventBus.get(DeleteAlbumWorkEvent::class.java).observe(this) { event: DeleteAlbumWorkEvent ->
            // 处理删除作品事件
            selectedWorks.remove(event.work)
            refreshSelectedState()
        }
    }

    private fun refreshSelectedState(){
        // 刷新已选状态
        binding.tvTitle.text = "已选${selectedWorks.size}首"
        // Confirm is disabled and dimmed while nothing is selected, so an empty result is never
        // returned.
        binding.tvConfirm.isEnabled = selectedWorks.isNotEmpty()
        binding.tvConfirm.alpha = if (selectedWorks.isNotEmpty()) 1.0f else 0.3f
    }
}
