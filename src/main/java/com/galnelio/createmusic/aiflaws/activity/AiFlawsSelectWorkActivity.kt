/*
 * Lets the user pick one work from two tabbed lists and returns it to the caller as an
 * AiFlawsObject. A ViewPager2 hosts the two fragments, and TabLayoutMediator labels the tabs from
 * TAB_TITLES. A Suno selection arriving in mySunoViewModel is converted and written to
 * viewModel.selectedWork. Any value that lands there sets RESULT_OK with the object and closes the
 * screen. Callers read that object back with getSelectedObject.
 */
package com.galnelio.createmusic.aiflaws.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.aiflaws.viewmodel.AiFlawsSelectWorkViewModel
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfSunoWorkSelectListFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfWorkListFragment
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSunoWorkSelectListViewModel
import com.galnelio.createmusic.databinding.ActivityAiFlawsSelectWorkBinding
import com.google.android.material.tabs.TabLayoutMediator

class AiFlawsSelectWorkActivity : BaseActivity<ActivityAiFlawsSelectWorkBinding>() {

    companion object {
        /**
         * Titles are looked up by page position, so they must stay in the same order and count as
         * fragments.
         */
        @JvmField
        val TAB_TITLES = arrayOf(
            "作品",
            "AI草稿"
        )

        private const val KEY_SELECTED_OBJECT = "extra_selected_object"

        fun createIntent(context: Context): Intent {
            return Intent(context, AiFlawsSelectWorkActivity::class.java)
        }

        /**
         * Returns null when there is no result intent or the extra is missing, which the product
         * screen treats as clearing its selection.
         */
        fun getSelectedObject(data: Intent?): AiFlawsObject? {
            if (data != null) {
                return IntentCompat.getSerializableExtra(data, KEY_SELECTED_OBJECT, AiFlawsObject::class.java)
            }
            return null
        }
    }

    override fun createBinding(): ActivityAiFlawsSelectWorkBinding =
        ActivityAiFlawsSelectWorkBinding.inflate(layoutInflater)

    private val viewModel: AiFlawsSelectWorkViewModel by viewModels()
    private val mySunoViewModel: CommonMyselfSunoWorkSelectListViewModel by viewModels()
    /**
     * Page order: index 0 is the work list and index 1 is the Suno selection list, matching
     * TAB_TITLES.
     */
    private val fragments: List<Fragment> = listOf(
        CommonMyselfWorkListFragment.newInstance(8),
        CommonMyselfSunoWorkSelectListFragment()
    )

    override fun initView(savedInstanceState: Bundle?) {
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // attach() binds the tab strip to the pager so selecting a tab switches pages and each tab
        // gets its title.
        TabLayoutMediator(binding.tlLayout, binding.vp) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()

    }

    override fun initViewModel() {
        mySunoViewModel.selectedWorks.observe(this) {
            // The Suno work is tagged "sunoWork" with the flag set to true; writing selectedWork
            // triggers the observer below, so a Suno pick finishes the activity at once.
            viewModel.selectedWork.value = AiFlawsObject(
                it.id, "sunoWork", it.cover, it.title, true, it.duration, it.audio, it.lyric, it.data
            )
        }
        // Every value posted to selectedWork ends this screen with RESULT_OK and that object.
        viewModel.selectedWork.observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SELECTED_OBJECT, it))
            finish()
        }
        viewModel.errorMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }


}
