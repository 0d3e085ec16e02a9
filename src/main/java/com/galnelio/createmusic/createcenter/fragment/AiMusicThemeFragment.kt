/*
 * Page where the user writes a song theme as free text and can switch it to instrumental, with a
 * list of hot theme hints below. The hosting screen reads the input through getThemeContent,
 * getInstrumental and getSelectedThemeHint when it creates the song. Hints are fetched once in
 * initViewModel and written into the view model's themeLiveData, whose observer feeds the list.
 * Taps on a hint and changes to the switch go to listener objects that hold this fragment. A
 * sticky AiMusicExchangeModelEvent is observed as well.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.createcenter.adapter.AiMusicThemeHotAdapter
import com.galnelio.createmusic.createcenter.event.AiMusicExchangeModelEvent
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicThemeViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicThemeBinding
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 主题写歌: the song is described in free text (optionally instrumental); tapping a hot theme fills
 * the input with it.
 */
class AiMusicThemeFragment : BaseFragment<FragmentAiMusicThemeBinding, AiMusicThemeViewModel>() {

    companion object {
        /** [fromWhere] tells which screen hosts the page (1 AI music, 2 custom AI music). */
        fun newInstance(fromWhere: Int) = AiMusicThemeFragment().apply {
            // Kept in the arguments so the value survives when the fragment is recreated.
            arguments = Bundle().apply { putInt("key_from_where", fromWhere) }
        }
    }

    val themeAdapter = AiMusicThemeHotAdapter()

    /** The hot theme last tapped; its id goes with the created song. */
    @get:JvmName("selectedThemeHintValue")
    var selectedThemeHint: ThemeHintModel? = null

    override fun getViewModelClass() = AiMusicThemeViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAiMusicThemeBinding {
        return FragmentAiMusicThemeBinding.inflate(inflater, container, false)
    }

    /**
     * Null text becomes "" and surrounding whitespace is trimmed, so blank input reads as empty.
     */
    fun getThemeContent(): String = viewBinding.editInput.text?.toString()?.trim().orEmpty()

    /**
     * A checked switch sends 1, an unchecked one 0.
     */
    fun getInstrumental(): Int = if (viewBinding.viewSwitch.isChecked) 1 else 0

    fun getSelectedThemeHint(): ThemeHintModel? = selectedThemeHint

    override fun initView(view: View) {
        super.initView(view)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = themeAdapter
        themeAdapter.setOnItemClickListener(MultiPurposeListener(this, 7))
        viewBinding.viewSwitch.setOnCheckedChangeListener(AiMusicCheckedListener(this, 2))
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.themeLiveData.observe(this, Observer(FragmentStateConsumer(this, 6)::invoke))
        // Being sticky, it also delivers the last event posted before this page subscribed.
        LiveEventBus.get(AiMusicExchangeModelEvent::class.java).observeSticky(this, Observer(FragmentEventObserver(this, 2)::onChanged))
        ApiUtil.getSunoApi().getSunoWorkThemeHintList1().observe(this, BaseObserver(object :
            BaseObserverCallBack<ApiResponse<BaseListModel<ThemeHintModel>>>() {
            override fun onSuccess(data: ApiResponse<BaseListModel<ThemeHintModel>>) {
                // Missing data or a missing list posts an empty list, so the list clears instead
                // of keeping old hints.
                viewModel.themeLiveData.value = data.data?.list ?: emptyList<ThemeHintModel>()
            }
        }))
    }
}
