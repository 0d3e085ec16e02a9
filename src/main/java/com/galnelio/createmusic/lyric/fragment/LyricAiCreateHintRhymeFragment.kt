/*
 * Shows rhyme suggestions in a two-row horizontal staggered grid and uses the same activity-scoped
 * LyricAiCreateViewModel as the continue-writing fragment. Unlike that fragment, it has no VIP
 * gate and builds the list once in initView, with a centered text as its empty view. loadData
 * forwards each hasMoreRhymes and rhymeLyrics value to a new HintRhymeCallback, and the callback's
 * integer argument tells the two apart.
 */
package com.galnelio.createmusic.lyric.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.HorizontalLoadMoreView
import com.galnelio.createmusic.common.widget.SafeStaggeredGridLayoutManager
import com.galnelio.createmusic.createcenter.activity.CreateCenterCallbacks
import com.galnelio.createmusic.databinding.FragmentLyricAiCreateHintRhymeBinding
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.lyric.adapter.CreateLyricRhymeAdapter
import com.galnelio.createmusic.lyric.adapter.ItemDecorationHint
import com.galnelio.createmusic.lyric.viewmodel.LyricAiCreateViewModel
import com.galnelio.createmusic.utils.UiUtil

class LyricAiCreateHintRhymeFragment :
    BaseFragment<FragmentLyricAiCreateHintRhymeBinding, LyricAiCreateViewModel>() {
    /**
     * Exposes rhymeAdapter to Java as a plain public field instead of through a getter.
     */
    @JvmField
    val rhymeAdapter = CreateLyricRhymeAdapter()

    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            LyricAiCreateViewModel::class.java
        )
        // Replaces whatever owner another fragment on this activity set, because the view model
        // instance is shared.
        viewModel.owner = this
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLyricAiCreateHintRhymeBinding {
        // The one-argument inflate attaches to no parent, whereas the continue-writing fragment
        // passes its container.
        return FragmentLyricAiCreateHintRhymeBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<LyricAiCreateViewModel> {
        return LyricAiCreateViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        with(viewBinding.recyclerView) {
            adapter = rhymeAdapter
            // The gap strategy stays at the manager's default here, unlike the continue-writing
            // list.
            val layoutManager = SafeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
            setLayoutManager(layoutManager)
            addItemDecoration(ItemDecorationHint())
        }
        rhymeAdapter.setOnItemClickListener(CreateCenterCallbacks(26))
        rhymeAdapter.setLoadMoreView(HorizontalLoadMoreView())
        rhymeAdapter.setOnLoadMoreListener(DelegatingClickListener(this, 10),
            viewBinding.recyclerView)
        // The adapter shows this only while its data is empty; the 40dp height is converted to
        // pixels using the fragment's context.
        rhymeAdapter.setEmptyView(AppCompatTextView(requireContext()).apply {
            gravity = Gravity.CENTER
            height = UiUtil.dpToPxWithContext(this@LyricAiCreateHintRhymeFragment.context, 40).toInt()
            text = "没有找到上一句的韵脚：("
            setTextSize(12f)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_new_gray3))
        })
    }

    override fun loadData() {
        viewModel.hasMoreRhymes.observe(this) { HintRhymeCallback(this, 0).invoke(it) }
        viewModel.rhymeLyrics.observe(this) { HintRhymeCallback(this, 1).invoke(it) }
    }

}
