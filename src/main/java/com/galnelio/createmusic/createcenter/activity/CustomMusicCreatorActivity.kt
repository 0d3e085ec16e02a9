/*
 * Lets the user pick a custom music creator from two tabs, "professional" at position 0 and
 * "premium" at position 1, shown through a ViewPager2 and a TabLayoutMediator. Intent extras only
 * seed the view model's SavedStateHandle when a key is missing, so values saved before a
 * recreation win over the intent. A page-change callback writes the chosen tab back as the
 * category. The result is read back through parseSelectedResult from the "custom_music_creator"
 * extra. onDestroy undoes the mediator, the callback and the adapter before calling super.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.fragment.CustomMusicCreatorFragment
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.createcenter.viewmodel.CustomMusicCreatorViewModel
import com.galnelio.createmusic.databinding.ActivityCustomMusicCreatorBinding
import com.galnelio.createmusic.utils.GsonUtil
import com.google.android.material.tabs.TabLayoutMediator

class CustomMusicCreatorActivity : BaseActivity<ActivityCustomMusicCreatorBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** The creator picked on this screen, from its result (null when none was picked). */
        @JvmStatic
        fun parseSelectedResult(data: Intent?): CustomMusicCreator? =
            CreateCenterLambda(2).invoke(data?.getStringExtra("custom_music_creator")) as CustomMusicCreator?
    }

    val viewModel: CustomMusicCreatorViewModel by viewModels()
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Maps the page to a category: 0 gives "professional", and any other position gives "premium".
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.setCategory(
                if (position == DEFAULT_INDEX) "professional" else "premium"
            )
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityCustomMusicCreatorBinding.inflate(layoutInflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {

        //选中的数据
        val selectedCreator = intent?.getStringExtra("custom_music_creator")
            ?.let { GsonUtil.getGson().fromJson(it, CustomMusicCreator::class.java) }

        val selectedCategory = intent?.getStringExtra("custom_music_creator_category") ?: "professional"

        val allowPremiumCreator = intent.getBooleanExtra("custom_music_allow_premium_creator", false)

        // The contains checks let these values be written only on first launch. After recreation
        // the handle already holds the user's last state.
        val savedStateHandle = viewModel.savedState
        if (!savedStateHandle.contains("allow_premium_creator")) {
            savedStateHandle.set("allow_premium_creator", allowPremiumCreator)
        }
        if (!savedStateHandle.contains("creator_category")) {
            // The starting category comes from allowPremiumCreator, not from the category extra.
            // That extra only goes to selectCreator below.
            viewModel.setCategory(if (allowPremiumCreator) "premium" else "professional")
        }
        if (!savedStateHandle.contains("selected_creator")) {
            viewModel.selectCreator(selectedCreator, selectedCategory)
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar, CreateCenterCallbacks(1))
        ViewCompat.requestApplyInsets(binding.titleBar)

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Exactly two pages, matching the two categories in pageCallback.
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                return CustomMusicCreatorFragment.newInstance(
                    if (position == DEFAULT_INDEX) "professional" else "premium"
                )
            }
        }
        // Elvis binds tighter than ==, so a missing "creator_category" counts as "professional"
        // and opens page 0. "premium" opens page 1, without animation.
        binding.viewPager.setCurrentItem(
            if (savedStateHandle.get<String>("creator_category") ?: "professional" == "premium") 1 else 0,
            false
        )

        // The mediator is kept in a field so onDestroy can detach it.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            CreateCenterCallbacks(2)
        ).also {
            tabLayoutMediator = it
        }.attach()

        // The callback is registered only after the initial jump, so that jump does not call
        // setCategory again.
        binding.viewPager.registerOnPageChangeCallback(pageCallback)

        // Action code 10 is what tells this ActionClickListener apart from the one on the custom
        // accompaniment pay button.
        binding.textView.setOnClickListener(
            ActionClickListener(
                this,
                10
            )
        )
    }

    override fun onDestroy() {
        // Detaching the mediator, unregistering the callback and clearing the adapter all happen
        // before super.onDestroy. This way the view pager no longer holds references back to this
        // activity.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
        binding.viewPager.adapter = null
        super.onDestroy()
    }
}
