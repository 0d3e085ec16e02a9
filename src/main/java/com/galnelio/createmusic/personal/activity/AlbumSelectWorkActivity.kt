/*
 * Holds the working list of works selected for an album. The list is read once from the
 * "key_selected_works" extra, and each of the two tab fragments gets its own copy in its
 * arguments. Add and delete events from LiveEventBus are forwarded to two AlbumSelectWorkObserver
 * instances, built with 0 and 1. refreshSelectedState sets the count title and the confirm button
 * from the list, and confirm returns the list under the same key.
 */
package com.galnelio.createmusic.personal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.event.AddAlbumWorkEvent
import com.galnelio.createmusic.common.event.DeleteAlbumWorkEvent
import com.galnelio.createmusic.common.fragment.CommonMyselfSunoWorkMultiSelectListFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfWorkMultiSelectListFragment
import com.galnelio.createmusic.databinding.ActivityAlbumSelectWorkBinding
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Picks the works of an album from two tabs (AI generation history and published works). The
 * selection arrives and leaves as "key_selected_works", an ArrayList of AlbumCreateWorkModel.
 */
class AlbumSelectWorkActivity : BaseActivity<ActivityAlbumSelectWorkBinding>() {

    companion object {
        // Tab 标题
        @JvmField
        val TAB_TITLES = arrayOf("生成历史", "作品")

        /** Opens the picker with the album's current works preselected. */
        @JvmStatic
        fun startAlbumSelectWorksActivityForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            works: ArrayList<AlbumCreateWorkModel>
        ) {
            // The caller's list is copied into a new ArrayList before it goes into the Intent.
            launcher.launch(
                Intent(activity, AlbumSelectWorkActivity::class.java)
                    .putExtra("key_selected_works", ArrayList(works))
            )
        }
    }

    val fragments = arrayListOf<Fragment>()

    /**
     * Renames the generated private getter so that it does not share a JVM signature with
     * getSelectedWorks() below.
     */
    @get:JvmName("selectedWorksValue")
    private val selectedWorks: ArrayList<AlbumCreateWorkModel> by lazy {
        // A missing extra gives an empty list, and any element that is not an AlbumCreateWorkModel
        // is dropped.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (intent.getSerializableExtra("key_selected_works") as? ArrayList<*>)
            ?.filterIsInstance<AlbumCreateWorkModel>()
            ?.let { ArrayList(it) }
            ?: arrayListOf()
    }

    fun getSelectedWorks(): ArrayList<AlbumCreateWorkModel> = selectedWorks

    override fun createBinding(): ActivityAlbumSelectWorkBinding {
        return ActivityAlbumSelectWorkBinding.inflate(layoutInflater)
    }

    override fun onInitData(instanceState: Bundle?) {
        // With nothing preselected, the title reads "已选0首" and confirm starts disabled.
        refreshSelectedState()
        fragments.add(CommonMyselfSunoWorkMultiSelectListFragment().apply {
            arguments = Bundle().apply {
                // Each fragment gets its own copy taken at this point, so later changes to
                // selectedWorks do not reach these arguments.
                putSerializable("key_selected_works", ArrayList(selectedWorks))
            }
        })
        fragments.add(CommonMyselfWorkMultiSelectListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("key_selected_works", ArrayList(selectedWorks))
            }
        })

        // Page positions follow the order the fragments were added and line up with TAB_TITLES.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // Returns the instances built above rather than new ones. Position 0 is the
            // generation-history list and position 1 is the works list, matching TAB_TITLES.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()

        binding.tvConfirm.setOnClickListener {
            // Sends selectedWorks itself back, under the key it arrived with.
            setResult(RESULT_OK, Intent().putExtra("key_selected_works", selectedWorks))
            finish()
        }
    }

    override fun onInitView() {
        // 观察添加/删除作品事件
        val addObserver = AlbumSelectWorkObserver(this, 0)
        val deleteObserver = AlbumSelectWorkObserver(this, 1)
        // Both subscriptions use this activity as lifecycle owner, and each event is forwarded
        // unchanged to its observer.
        LiveEventBus.get(AddAlbumWorkEvent::class.java).observe(this) { addObserver.onChanged(it) }
        LiveEventBus.get(DeleteAlbumWorkEvent::class.java).observe(this) { deleteObserver.onChanged(it) }
    }

    fun refreshSelectedState() {
        // 刷新已选状态
        binding.tvTitle.text = "已选${selectedWorks.size}首"
        // For example, 3 works give "已选3首", an enabled button and alpha 1.0, while an empty list
        // gives a disabled button at alpha 0.3.
        binding.tvConfirm.isEnabled = selectedWorks.isNotEmpty()
        binding.tvConfirm.alpha = if (selectedWorks.isNotEmpty()) 1.0f else 0.3f
    }
}
