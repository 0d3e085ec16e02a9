/*
 * Shows the continue-writing hint list only when the session's isVip2 flag is set; otherwise it
 * shows an unlock layout whose button forwards to ActivityCallbackFunction. The list is a two-row
 * horizontal staggered grid fed by rhymeAdapter, and setupHintList wires item clicks, load-more
 * and a horizontal load-more footer. loadData routes generatedLyrics and pendingLyrics emissions
 * to LyricHintCallback. onResume checks the flag again, so the list is built on return if it was
 * missing.
 */
package com.galnelio.createmusic.lyric.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import listener.ActivityCallbackFunction

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.HorizontalLoadMoreView
import com.galnelio.createmusic.common.widget.SafeStaggeredGridLayoutManager
import com.galnelio.createmusic.createcenter.activity.CreateCenterCallbacks
import com.galnelio.createmusic.databinding.FragmentLyricAiCreateHintContinueToWriteBinding
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.lyric.adapter.CreateLyricRhymeAdapter
import com.galnelio.createmusic.lyric.adapter.ItemDecorationHint
import com.galnelio.createmusic.lyric.viewmodel.LyricAiCreateViewModel

/**
 * 歌词续写
 */
class LyricAiCreateHintContinueToWriteFragment : BaseFragment<FragmentLyricAiCreateHintContinueToWriteBinding, LyricAiCreateViewModel>() {
    /**
     * Created with the fragment rather than the view; onResume checks whether the RecyclerView
     * already holds an adapter to tell whether setupHintList has run.
     */
    val rhymeAdapter = CreateLyricRhymeAdapter()

    override fun initViewModel() {
        // The view model comes from the activity, so LyricAiCreateHintRhymeFragment gets the same
        // instance; owner ends up as whichever fragment ran this last.
        viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            LyricAiCreateViewModel::class.java
        )
        viewModel.owner = this

    }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLyricAiCreateHintContinueToWriteBinding {
        return FragmentLyricAiCreateHintContinueToWriteBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<LyricAiCreateViewModel> {
        return LyricAiCreateViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)

        if (UserSessionManager.getInstance().isVip2) {
            viewBinding.layoutVip.isVisible = false
            viewBinding.layoutContent.isVisible = true
            setupHintList()
        } else {
            viewBinding.layoutVip.isVisible = true
            viewBinding.layoutContent.isVisible = false

            viewBinding.ivGoToUnlock.setOnClickListener(ActivityCallbackFunction(this, 17))
        }
    }

    override fun loadData() {
        // Each emission creates a new LyricHintCallback and invokes it with the value; the integer
        // argument keeps the two streams apart.
        viewModel.generatedLyrics.observe(this) { LyricHintCallback(this, 0)(it) }
        viewModel.pendingLyrics.observe(this) { LyricHintCallback(this, 1)(it) }

    }

    override fun onResume() {
        super.onResume()
        if (UserSessionManager.getInstance().isVip2) {
            // Guarded because setupHintList also adds an item decoration and listeners, so a
            // second call would stack another decoration.
            if (viewBinding.rvHintList.adapter == null) setupHintList()
            viewBinding.layoutVip.isVisible = false
            viewBinding.layoutContent.isVisible = true
        } else {
            viewBinding.layoutVip.isVisible = true
            viewBinding.layoutContent.isVisible = false
        }
    }

    private fun setupHintList() {
        val adapter = rhymeAdapter
        with(viewBinding.rvHintList) {
            setAdapter(adapter)
            val layoutManager = SafeStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL)
            // NONE stops the manager from re-laying out items to close gaps between spans.
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

            setLayoutManager(layoutManager)
            addItemDecoration(ItemDecorationHint())
        }
        adapter.setOnItemClickListener (CreateCenterCallbacks(25))
        adapter.setOnLoadMoreListener(DelegatingClickListener(this, 9),
            viewBinding.rvHintList)
        adapter.setLoadMoreView(HorizontalLoadMoreView())
    }
}
