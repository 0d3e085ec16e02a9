/*
 * A creation screen where the user picks an accompaniment and a lyric and then starts a recording
 * built from both. The two nullable selection fields change only in the LiveEventBus handlers
 * registered in observeEvents: three of them set a choice and show its card, and the clear event
 * resets both. The click handlers open the screens that make those choices, and the accompaniment
 * and lyric pickers require a login first. The sing handler reads both fields and opens recording
 * only when neither is null. The banner strip is filled from the view model's banners LiveData,
 * which is hidden when it is empty.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.createcenter.activity.AiCreatingAccompanyActivity
import com.galnelio.createmusic.createcenter.activity.CreateCenterSelectLyricActivity
import com.galnelio.createmusic.createcenter.activity.SelectRhymeCreateLyricActivity
import com.galnelio.createmusic.createcenter.event.CreateCenterClearEvent
import com.galnelio.createmusic.createcenter.event.CreateLyricByAccompanyFinishEvent
import com.galnelio.createmusic.createcenter.event.SelectAccompanyEvent
import com.galnelio.createmusic.createcenter.event.SelectLyricEvent
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.createcenter.viewmodel.CreateCenterViewModel
import com.galnelio.createmusic.databinding.FragmentCreateCenterBestBinding
import com.galnelio.createmusic.home.activity.SelectAccompanyWithLyricActivity
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.utils.ReportNewUserUtil
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.model.WorkProject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.indicator.CircleIndicator

/**
 * 创作中心
 *
 */
class CreateCenterBestFragment :
    BaseFragment<FragmentCreateCenterBestBinding, CreateCenterViewModel>() {

    /**
     * 当前选择的伴奏
     */
    private var selectedAccompany: AccompanyModel? = null

    /**
     * 当前选择的歌词
     */
    private var selectedLyric: LyricModel? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentCreateCenterBestBinding {
        return FragmentCreateCenterBestBinding.inflate(inflater)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Loading is started first, and its result arrives later through the banners LiveData
        // observed just below.
        viewModel.loadBanners()
        viewModel.banners.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.banner.visibility = View.GONE
            } else {
                // The height is the screen width minus 40dp, divided by 3.4. For example, a 1080px
                // screen at density 3 gives (1080 - 120) / 3.4 = 282.35, which is truncated to
                // 282px.
                binding.banner.layoutParams.height = (((UiUtil.getScreenWidth(requireContext()) - UiUtil.dp2px(requireContext(), 40)) / 3.4f).toInt())
                binding.banner.visibility = View.VISIBLE
                // Each non-empty emission builds a fresh adapter over the whole list, so the
                // banner always shows the latest list.
                val adapter = CreateCenterBestBannerAdapter(it, this)
                binding.banner.setAdapter(adapter)
                    .addBannerLifecycleObserver(this)
                    .setIndicator(CircleIndicator(requireContext()))
            }
        }
    }

    /**
     * Stores the chosen accompaniment and swaps the placeholder text for the accompaniment card.
     * onLyricClick later passes this accompaniment's id on to the lyric picker.
     */
    fun onAccompanySelected(event: SelectAccompanyEvent) {
        selectedAccompany = event.accompany
        binding.viewAccompany.visibility = View.VISIBLE
        binding.textSelectAccompany.visibility = View.GONE
        binding.viewAccompany.setAccompany(event.accompany)
        ReportNewUserUtil.report(requireContext(), "createCenterSelectAccompany")

    }

    fun onLyricSelected(event: SelectLyricEvent) {
        selectedLyric = event.lyric
        binding.viewLyric.visibility = View.VISIBLE
        binding.textSelectLyric.visibility = View.GONE
        binding.viewLyric.setLyric(event.lyric)
        ReportNewUserUtil.report(requireContext(), "createCenterSelectLyric")
    }

    /**
     * Fills the same selectedLyric field as onLyricSelected, so whichever of the two events
     * arrives last wins. Only the report key differs.
     */
    fun onLyricCreatedByAccompany(event: CreateLyricByAccompanyFinishEvent) {
        selectedLyric = event.lyric
        binding.viewLyric.visibility = View.VISIBLE
        binding.textSelectLyric.visibility = View.GONE
        binding.viewLyric.setLyric(event.lyric)
        ReportNewUserUtil.report(requireContext(), "createCenterCreateLyric")
    }

    /**
     * Returns both slots to their placeholder state. After this, onSingClick shows its toast until
     * both choices are made again.
     */
    fun onCreateCenterCleared(event: CreateCenterClearEvent) {
        selectedLyric = null
        selectedAccompany = null
        binding.textSelectLyric.visibility = View.VISIBLE
        binding.viewLyric.visibility = View.GONE
        binding.textSelectAccompany.visibility = View.VISIBLE
        binding.viewAccompany.visibility = View.GONE

    }

    override fun initView(view: View) {
        super.initView(view)
        // Sizing the divider to the status bar height pushes the content below the status bar.
        binding.divider.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
    }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        binding.textView2.setOnClickListener(::onCreateLyricClick)
        binding.textView3.setOnClickListener(::onCreateSongClick)
        binding.textView1.setOnClickListener(::onAiAccompanyClick)
        binding.relativeLayout1.setOnClickListener(::onAccompanyClick)
        binding.relativeLayout2.setOnClickListener(::onLyricClick)
        binding.textView6.setOnClickListener(::onSingClick)
    }

    /**
     * 自动生成歌词
     */
    private fun onCreateLyricClick(v: View) {
        SelectRhymeCreateLyricActivity.start(requireContext())
        ReportNewUserUtil.report(requireContext(), "createLyric")
    }

    /**
     * 打开伴奏列表以创作歌曲
     */
    private fun onCreateSongClick(v: View) {
        CommonFragmentActivity.start(
            requireContext(),
            AccompanyTabFragment::class.java.name,
            Bundle().apply {
                // The list screen receives an action model with code 2 under this key, whereas
                // onAccompanyClick sends 4.
                putSerializable(
                    "key_accompany_list_action_model",
                    AccompanyListActionModel(
                        2
                    )
                )
                putBoolean("key_is_show_title", true)
                putString("key_title", "选择伴奏")
            }
        )
        ReportNewUserUtil.report(requireContext(), "createCenterCreateSong")
    }

    /**
     * ai作曲
     */
    private fun onAiAccompanyClick(v: View) {
        AiCreatingAccompanyActivity.start(requireContext())
        ReportNewUserUtil.report(requireContext(), "createCenterAiAccompany")
    }


    /**
     * 选择伴奏
     */
    private fun onAccompanyClick(v: View) {
        // A logged-out tap opens login and returns before the report, so only logged-in taps are
        // counted.
        if (!UserSessionManager.getInstance().isLogin()) {
            LoginNewActivity.start(requireContext())
            return
        }

        // The let call only serves to branch on the lyric. With no lyric, the general
        // accompaniment list opens. With a lyric, that lyric is handed to the screen for picking
        // an accompaniment that goes with it.
        selectedLyric.let {
            if (it == null) {
                CommonFragmentActivity.start(
                    requireContext(),
                    AccompanyTabFragment::class.java.name,
                    Bundle().apply {
                        putSerializable(
                            "key_accompany_list_action_model",
                            AccompanyListActionModel(
                                4
                            )
                        )
                        putBoolean("key_is_show_title", true)
                        putString("key_title", "选择伴奏")
                    }
                )
            } else {
                SelectAccompanyWithLyricActivity.start(
                    context,
                    it, false, true
                )
            }
        }
        ReportNewUserUtil.report(requireContext(), "createCenterAccompany")
    }

    /**
     * 选择歌词
     */
    private fun onLyricClick(v: View) {
        if (!UserSessionManager.getInstance().isLogin()) {
            LoginNewActivity.start(requireContext())
            return
        }
        // The id is null when no accompaniment has been chosen yet.
        CreateCenterSelectLyricActivity.start(requireContext(), selectedAccompany?.id)
        ReportNewUserUtil.report(requireContext(), "createCenterLyric")
    }

    /**
     * 开始演唱
     */
    private fun onSingClick(v: View) {
        // The vars are copied to locals so the null checks smart-cast them. Both missing cases
        // show the same message.
        val accompanyModel = selectedAccompany
        val lyricModel = selectedLyric
        if (accompanyModel == null) {
            CTMToast.show("添加歌词和伴奏后才能演唱")
        } else if (lyricModel == null) {
            CTMToast.show("添加歌词和伴奏后才能演唱")
        } else {
            // The project pairs the lyric with a song that SongModel.createDummySong builds from
            // the chosen accompaniment. The report is sent only on this path.
            RecordingActivity.start(
                requireContext(),
                WorkProject(
                    lyricModel, SongModel.createDummySong(
                        accompanyModel
                    )
                )
            )
            ReportNewUserUtil.report(requireContext(), "createCenterSing")
        }

    }

    override fun getViewModelClass(): Class<CreateCenterViewModel> {
        return CreateCenterViewModel::class.java
    }

    override fun observeEvents() {
        super.observeEvents()
        // All four subscriptions are bound to the fragment's lifecycle, and each event type is
        // routed to its own handler.
        LiveEventBus.get(SelectAccompanyEvent::class.java).observe(this, ::onAccompanySelected)
        LiveEventBus.get(SelectLyricEvent::class.java).observe(this, ::onLyricSelected)
        LiveEventBus.get(CreateLyricByAccompanyFinishEvent::class.java).observe(this, ::onLyricCreatedByAccompany)
        LiveEventBus.get(CreateCenterClearEvent::class.java).observe(this, ::onCreateCenterCleared)
    }



    override fun onDestroy() {
        super.onDestroy()
        // Releases the accompaniment card's media player when the fragment is destroyed.
        binding.viewAccompany.exoMediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the card's player when the fragment pauses stops preview playback from
        // continuing while the fragment is in the background.
        binding.viewAccompany.exoMediaPlayer.pause()
    }

}
