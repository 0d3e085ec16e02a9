/*
 * Sets up a ViewPager2 of creation pages linked to a TabLayout, plus the shared bottom bar, the
 * help button with its red dot, and the listeners that tie the pages and app-wide events back to
 * this fragment. Pages report a finished create through fragment results on childFragmentManager,
 * each under its own key. User info is loaded when the page starts and again in handleCreateWork.
 * Its observer, the LiveEventBus observers and the result listeners are all bound to the view
 * lifecycle, and the RxBus payment subscription is handed to addDisposable.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.event.BuyAiTicketExchangeEvent
import com.galnelio.createmusic.createcenter.event.SelectCreateCenterTabEvent
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.event.SunoSingerMemberPaySuccessEvent
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.createcenter.viewmodel.CreateAiMusicViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicBinding
import com.galnelio.createmusic.home.event.ReceivedSunoTicketEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The AI song hub of CreateAiMusicActivity: one tab per way of creating (lyric, inspiration, hot
 * song remix, chat, picture, instrumental), a shared bottom bar that sends create/delete results
 * to the visible page, and the generating dialog once a page reports a created work.
 */
class CreateAiMusicNewFragment : BaseFragment<FragmentAiMusicBinding>() {

    /** Page kinds, in tab order. */
    enum class FragmentType { LYRIC, INSPIRATION, REMIX, CHAT, PICTURE, INSTRUMENTAL }

    val viewModel by viewModels<CreateAiMusicViewModel>()

    /**
     * Enum order is tab order; tabTitles must hold the same count in the same order, since a
     * position indexes both lists.
     */
    val fragmentTypes = FragmentType.values().toList()

    /** Tab titles; also the page names reported for page views. */
    val tabTitles = listOf("歌词写歌", "灵感写歌", "热歌改编", "聊天写歌", "图片成歌", "纯音乐")

    /**
     * Gives the same list as tabTitles.
     */
    val pages: List<String> get() = tabTitles

    /**
     * A position outside 0..5 throws.
     */
    fun fragmentTypeAt(position: Int): FragmentType = fragmentTypes[position]

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentAiMusicBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.viewPager.adapter = CreateAiMusicPagerAdapter(this)
        // Keeps one page on each side of the current one alive, so pages next to it keep their
        // input.
        binding.viewPager.offscreenPageLimit = 1
        // The mediator has to be attached after the pager has its adapter, otherwise attach
        // throws.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, CreateMusicTabHelper(this, 0)).attach()
        binding.viewPager.registerOnPageChangeCallback(CreateAiMusicPageChangeCallback(this, null))
        // Missing arguments start on the first tab.
        val initialTab = arguments?.getInt("arg_initial_tab", 0) ?: 0
        // An out-of-range tab is clamped, e.g. 9 becomes 5, the last page; false jumps there
        // without scrolling.
        binding.viewPager.setCurrentItem(initialTab.coerceIn(tabTitles.indices), false)

        binding.viewBottom.setListener(CreateAiMusicNewBottomListener(this))
        // The red dot stays until the help page has been viewed once.
        binding.viewQuestionRedPoint.isVisible = !CommonStore.hasViewedAiMusicHelp
        binding.ivQuestion.setOnClickListener(CreateCenterClickListener(this, 1))

        // Each page reports its created work under its own key.
        childFragmentManager.setFragmentResultListener("lyric_create_work_finish", viewLifecycleOwner, CreateMusicTabHelper(this, 0))
        childFragmentManager.setFragmentResultListener("inspiration_create_work_finish", viewLifecycleOwner, CreateMusicTabHelper(this, 1))
        childFragmentManager.setFragmentResultListener("remix_create_work_finish", viewLifecycleOwner, CreateMusicTabHelper(this, 2))
        childFragmentManager.setFragmentResultListener("picture_create_work_finish", viewLifecycleOwner, CreateMusicTabHelper(this, 3))
        childFragmentManager.setFragmentResultListener("instrumental_create_work_finish", viewLifecycleOwner, CreateMusicTabHelper(this, 4))

        // Null user info is ignored, so a failed load leaves the bar as it was.
        viewModel.userInfo.observe(viewLifecycleOwner, CreateAiMusicNewFragmentObserver { value ->
            if (value != null) CreateMusicResultHandler(this, 2).invoke(value)
        })
        addDisposable(
            RxBus.getDefault().toFlowable(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MultiPurposeListener(CreateMusicResultHandler(this, 1), 2))
        )
        LiveEventBus.get(BuyAiTicketExchangeEvent::class.java).observe(viewLifecycleOwner, Observer(CreateAiMusicNewEventObserver(this, 0)::onChanged))
        LiveEventBus.get(SunoSingerMemberPaySuccessEvent::class.java).observe(viewLifecycleOwner, Observer(CreateAiMusicNewEventObserver(this, 1)::onChanged))
        LiveEventBus.get(ReceivedSunoTicketEvent::class.java).observe(viewLifecycleOwner, Observer(CreateAiMusicNewEventObserver(this, 2)::onChanged))
        LiveEventBus.get(ShowLoadingEvent::class.java).observe(viewLifecycleOwner, Observer(CreateAiMusicNewEventObserver(this, 3)::onChanged))
        LiveEventBus.get(SelectCreateCenterTabEvent::class.java).observe(viewLifecycleOwner, Observer(CreateAiMusicNewEventObserver(this, 4)::onChanged))

        // The first load; the observer registered above receives the result.
        viewModel.getUserInfo()
    }

    /** A page created a work: refresh the ticket count and show its generating progress. */
    fun handleCreateWork(model: CreateSunoWorkModel) {
        // Loaded again so the ticket count shows what the new work used.
        viewModel.getUserInfo()
        // Shown with childFragmentManager so the dialog belongs to this fragment.
        AiMusicUtils.showGeneratingDialog(childFragmentManager, model)
    }
}
