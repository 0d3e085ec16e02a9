/*
 * Runs the playback page for an AI-generated song inside its host activity, sharing that
 * activity's view model. initView builds the helpers and links the player view and the progress
 * bar in both directions, and initViewModel binds the page to the view model's streams.
 * onDestroyView clears and releases those same objects. The purchaseStatus field is read by
 * refreshPromotionGuide and updateDistributionVisibility.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.activity.AiMusicDetailV2Activity
import com.galnelio.createmusic.createcenter.helper.VideoLyricsExporter
import com.galnelio.createmusic.createcenter.model.AiWorkPurchaseStatus
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicDetailV2ViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicPlaybackBinding
import com.galnelio.createmusic.work.helper.DetailPromotionGuideHelper
import com.galnelio.createmusic.work.helper.WorkAudioDownloadHelper
import kotlinx.coroutines.launch

class AiMusicPlaybackFragment : BaseFragment<FragmentAiMusicPlaybackBinding>() {

    /**
     * activityViewModels gives the host activity's instance, so this fragment and the activity
     * share one state.
     */
    val viewModel: AiMusicDetailV2ViewModel by activityViewModels()
    var promotionGuideHelper: DetailPromotionGuideHelper? = null
    /**
     * Stays false until the first onResume finishes, so the refresh runs only when the page comes
     * back into view.
     */
    private var resumedBefore: Boolean = false
    var purchaseStatus: AiWorkPurchaseStatus? = null
    var videoLyricsExporter: VideoLyricsExporter? = null
    private var workAudioDownloadHelper: WorkAudioDownloadHelper? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicPlaybackBinding {
        return FragmentAiMusicPlaybackBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.sideActions.onActionClickListener = { trackClick(it) }
        binding.sideActions.onProductDialogClickListener = { _, _ ->
        }
        // Built with the view lifecycle owner and released in onDestroyView, so each recreated
        // view gets a fresh helper.
        promotionGuideHelper = DetailPromotionGuideHelper(
            activity = requireActivity(),
            lifecycleOwner = viewLifecycleOwner,
            indicator = binding.ivPromotionGuide,
            revealPromotion = binding.sideActions::revealPromotion,
            setFlameVisible = binding.sideActions::setPromotionFlameVisible,
            performPromotionClick = binding.sideActions::performPromotionClick,
            canShow = { AiMusicPlaybackStateProvider(this, 0).invoke() == true },
            objectType = "sunoWork"
        )
        binding.sideActions.onPromotionClickListener = {
            AiMusicPlaybackStateProvider(this, 1).invoke()
        }
        videoLyricsExporter = VideoLyricsExporter(requireContext(), viewLifecycleOwner)
        // Kept so onDestroyView can cancel an active download when the view goes away.
        workAudioDownloadHelper = WorkAudioDownloadHelper(this, viewLifecycleOwner)
        // Route the player's video output to the host activity's surface
        binding.viewPlayer.setVideoOutput((activity as? AiMusicDetailV2Activity)?.binding?.viewVideoPlayer)
        // Resets the bar to zero before the player reports its first position.
        binding.progress.updateProgress(0L, 0L)
        binding.viewPlayer.setProgressListener { position, duration ->
            binding.progress.updateProgress(position, duration)
        }
        binding.viewPlayer.setPlayingChangedListener(binding.progress::setPlaying)
        binding.progress.setOnPlayClickListener(binding.viewPlayer::togglePlayback)
        // Pausing keeps playback from fighting the user's drag.
        binding.progress.setOnSeekStartListener {
            binding.viewPlayer.pause()
        }
        // While dragging, only the lyric follows; the real seek runs once on release.
        binding.progress.setOnSeekChangedListener { _, progress, max ->
            binding.viewPlayer.scrollLyricTo(progress, max)
        }
        // The seek is applied once, from the final progress and max of the drag.
        binding.progress.setOnSeekFinishedListener { _, progress, max ->
            binding.viewPlayer.seekByProgress(progress, max)
        }
    }

    override fun initViewModel() {
        viewModel.accompanyProgress.observe(viewLifecycleOwner, Observer(AiMusicPlaybackLambda(this, 1)::invoke))
        viewLifecycleOwner.lifecycleScope.launch {
            // The monitoring coroutine is cancelled when the view leaves RESUMED and starts again
            // on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.monitorAccompanyGeneration()
            }
        }
        // The page is bound from these results by AiMusicPlaybackLambda: 2 asks for the
        // accompaniment before singing, 3 opens recording, 4 binds the music, 0 the purchase state.
        viewModel.singMusicIdEvent.observe(viewLifecycleOwner, Observer(AiMusicPlaybackLambda(this, 2)::invoke))
        viewModel.workProjectEvent.observe(viewLifecycleOwner, Observer(AiMusicPlaybackLambda(this, 3)::invoke))
        // Null states are skipped, so the binding step only ever receives a loaded state.
        viewModel.uiState.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) AiMusicPlaybackLambda(this, 4).invoke(state)
        })
        viewModel.purchaseStatus.observe(viewLifecycleOwner, Observer { status ->
            if (status != null) AiMusicPlaybackLambda(this, 0).invoke(status)
        })
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume. On later resumes, purchase status is asked for again only
        // when a music id is set.
        if (resumedBefore) {
            if (viewModel.currentMusicId.isNotBlank()) {
                viewModel.requestPurchaseStatus(viewModel.currentMusicId, retrySing = false)
            }
            viewModel.refreshCurrentMusic()
        }
        // Set after the check, so the first call changes nothing but the flag.
        resumedBefore = true
        refreshPromotionGuide()
    }

    fun refreshPromotionGuide() {
        // Returns early until a song is loaded. A null purchase status counts as not purchased.
        val music = viewModel.uiState.value?.music ?: return
        promotionGuideHelper?.updateWork(music.id, purchaseStatus?.publish?.hasPurchased == true)
    }

    /**
     * Listeners and helpers are released before super so the binding is still reachable.
     */
    override fun onDestroyView() {
        binding.sideActions.onActionClickListener = null
        binding.sideActions.onProductDialogClickListener = null
        promotionGuideHelper?.release()
        promotionGuideHelper = null
        videoLyricsExporter?.cancel()
        videoLyricsExporter = null
        workAudioDownloadHelper?.cancelActiveDownload()
        workAudioDownloadHelper = null
        binding.viewPlayer.release()
        super.onDestroyView()
    }

    override fun onResumed(isResumed: Boolean) {
        binding?.apply {
            viewPlayer.apply {
                // post runs invalidate later on the view's thread, after the current message has
                // been handled.
                post { invalidate() }
                applyVideoCenter()
            }
        }
    }

    /** MP3 download of the current song (the 30-second entry of the download sheet). */
    fun downloadMusic() {
        // Does nothing until a song is loaded or once the helper has been released.
        val music = viewModel.uiState.value?.music ?: return
        workAudioDownloadHelper?.download(music.audio, music.title, WorkAudioDownloadHelper.Format.MP3)
    }

    /** Full-quality WAV download; the helper sends non-members to the VIP page. */
    fun downloadAllMusic() {
        val music = viewModel.uiState.value?.music ?: return
        workAudioDownloadHelper?.download(music.audio, music.title, WorkAudioDownloadHelper.Format.WAV)
    }

    fun updateDistributionVisibility() {
        val music = viewModel.uiState.value?.music ?: return
        val purchased = purchaseStatus?.publish?.hasPurchased == true
        // Shown only when all four conditions hold. For example, status 0, no video, unpublished
        // and a null purchase status gives visible, while any purchase hides it.
        binding.viewDistribution.isVisible = music.status != -1 && !music.hasVideo && !music.isPublished && !purchased
    }

    companion object {

        /**
         * Sends every side-action click under one fixed page and category, with the action string
         * as the event.
         */
        fun trackClick(action: String) {
            AnalyticsTracker.trackEvent("AI草稿播放详情页", action, category = "AI歌曲详情")
        }
    }
}
