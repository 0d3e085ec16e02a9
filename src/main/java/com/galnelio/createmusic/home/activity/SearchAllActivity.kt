/*
 * Runs a search screen where typing a query shows live hints, an empty query shows the search
 * history, and submitting a query shows tabbed result lists. The text watcher switches between
 * these three panels and asks the view model for hints, whose LiveData feeds the hint adapter. The
 * keyboard search action, a tapped hint and a tapped history entry all end in search(). That
 * method records the query and rebuilds five result fragments behind a ViewPager2 with tabs.
 */
package com.galnelio.createmusic.home.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonAccompanyListFragment
import com.galnelio.createmusic.common.fragment.CommonLyricListFragment
import com.galnelio.createmusic.common.fragment.CommonSongListFragment
import com.galnelio.createmusic.common.fragment.CommonUserListFragment
import com.galnelio.createmusic.common.fragment.CommonWorkListFragment
import com.galnelio.createmusic.databinding.ActivitySearchAllBinding
import com.galnelio.createmusic.home.SearchUtil
import com.galnelio.createmusic.home.adapter.SearchHintAdapter
import com.galnelio.createmusic.home.viewmodel.SearchAllViewModel
import com.galnelio.createmusic.utils.UiUtil
import com.google.android.material.tabs.TabLayoutMediator

class SearchAllActivity : BaseActivity<ActivitySearchAllBinding, SearchAllViewModel>() {
    companion object {
        const val VISIBLE = 0
    }

    /**
     * Titles are matched to pages by index, so this order must stay the same as the order in which
     * search() adds fragments: five titles for five fragments.
     */
    private val tabTitles = arrayOf("用户", "作品", "作词", "作曲", "伴奏")
    /**
     * Emptied and refilled on every search; the pager adapter reads it directly for its count and
     * pages.
     */
    private val fragments = arrayListOf<Fragment>()
    val hintAdapter = SearchHintAdapter()
    override fun getViewModelClass(): Class<SearchAllViewModel> =
            SearchAllViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivitySearchAllBinding {
        return ActivitySearchAllBinding.inflate(inflater)
    }

    override fun initData() {
        binding.viewHeader.editSearch.addTextChangedListener(object : TextWatcher {
            // Empty text shows the history panel; any other text shows the hint list and fetches
            // hints for it. The results panel is hidden in both cases, so editing a query after a
            // search leaves the results.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    binding.recyclerViewHint.visibility = View.GONE
                    binding.layoutResult.visibility = View.GONE
                    binding.viewSearchHistory.visibility = View.VISIBLE
                    binding.viewHeader.imgClose.visibility = View.GONE
                } else {
                    binding.recyclerViewHint.visibility = View.VISIBLE
                    binding.layoutResult.visibility = View.GONE
                    binding.viewSearchHistory.visibility = View.GONE
                    viewModel.getSearchHint(s.toString())
                    binding.viewHeader.imgClose.visibility =
                        if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.viewHeader.editSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Consumes only the IME search action; returning false for other actions lets the
                // default handling run.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.text.toString())
                    true
                } else {
                    false
                }
            }
        })
        // A tapped hint runs a full search with that hint's text.
        hintAdapter.clickListener = SearchHintAdapter.OnClickHintListener { search(it) }
        binding.recyclerViewHint.apply {
            adapter = hintAdapter
            layoutManager = LinearLayoutManager(this@SearchAllActivity)
        }
        binding.viewSearchHistory.setOnClickTextListener { search(it) }
    }

    override fun afterCreate() {
        // Each emission replaces the whole hint list, hence a full notifyDataSetChanged.
        viewModel.searchHints.observe(this) {
            hintAdapter.hints = it
            hintAdapter.notifyDataSetChanged()
        }
    }

    private fun search(text: String) {
        // setText fires the text watcher, which shows the hint list and requests hints. The
        // visibility changes below must therefore come after it, or the hint list would stay over
        // the results.
        binding.viewHeader.editSearch.apply {
            setText(text)
            clearFocus()
            UiUtil.hideSoftInput(this, this@SearchAllActivity)
        }
        binding.recyclerViewHint.visibility = View.GONE
        binding.viewSearchHistory.visibility = View.GONE
        SearchUtil.addSearchHistory(text)
        binding.layoutResult.visibility = View.VISIBLE
        // Fragments are created fresh for each query, and each receives the keyword through its
        // arguments or factory method.
        fragments.clear()
        val userFragment = CommonUserListFragment().apply {
            arguments = Bundle().apply {
                putInt("key_type", 1)
                putString("key_keyword", text)
            }
        }
        fragments.add(userFragment)
        val workFragment = CommonWorkListFragment().apply {
            arguments = Bundle().apply {
                putString("key_keyword", text)
                putInt("key_type", 16)
            }
        }
        fragments.add(workFragment)
        val lyricFragment = CommonLyricListFragment.newInstance(16, text)
        fragments.add(lyricFragment)
        val songFragment = CommonSongListFragment.newInstance(16, text)
        fragments.add(songFragment)
        val accompanyFragment = CommonAccompanyListFragment.newInstance(16, text)
        fragments.add(accompanyFragment)
        // A new adapter is set on every search, so the pager drops the previous query's pages
        // instead of reusing them.
        binding.viewPager.adapter = object : FragmentStateAdapter(this@SearchAllActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // The mediator is reattached for each new adapter. Each tab takes the title at its
        // position, so position 2 gets the third title and shows lyricFragment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }
}
