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

/**
 * Playback page for an AI-generated song; shares AiMusicDetailV2ViewModel with its host activity,
 * so state survives this fragment's view being recreated.
 */
class AiMusicPlaybackFragment : BaseFragment<FragmentAiMusicPlaybackBinding>() {

    private val viewModel: AiMusicDetailV2ViewModel by activityViewModels()
    private var promotionGuideHelper: DetailPromotionGuideHelper? = null
    /**
     * Set on the first onResume; only later resumes refetch purchase status and music, because
     * initViewModel already observes the first load.
     */
    private var hasResumed2: Boolean = false
    private var purchaseStatus: AiWorkPurchaseStatus? = null
    private var videoLyricsExporter: VideoLyricsExporter? = null
    private var workAudioDownloadHelper: WorkAudioDownloadHelper? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicPlaybackBinding {
        return FragmentAiMusicPlaybackBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.sideActions.onActionClickListener = { trackClick(it) }
        binding.sideActions.onProductDialogClickListener = {
        }
        promotionGuideHelper = DetailPromotionGuideHelper(
            activity = requireActivity(),
            lifecycleOwner = viewLifecycleOwner,
            guideRootImage = binding.guide.root,
            scrollToPromotionButton = binding.sideActions::revealPromotion,
            setPromotionFrameVisible = binding.sideActions::setPromotionFlameVisible,
            onPromotionClick = binding.sideActions::performPromotionClick,
            onPromotionAction = {
            },
            eventLocation = "sunoWork"
        )
        binding.sideActions.onPromotionClickListener = {
        }
        videoLyricsExporter = VideoLyricsExporter(requireContext(), viewLifecycleOwner)
        workAudioDownloadHelper = WorkAudioDownloadHelper(this, viewLifecycleOwner)
        // Route the player's video output to the host activity's surface
        (activity as? AiMusicDetailV2Activity)?.bindVideoSurface(binding.viewPlayer)
        // Shows an empty bar (position 0, duration 0) until the player reports its first progress.
        binding.progress.updateProgress(0L, 0L)
        binding.viewPlayer.progressListener = { position, duration ->
            binding.progress.updateProgress(position, duration)
        }
        binding.viewPlayer.playingChangedListener = binding.progress::setPlaying
        binding.progress.onPlayClickListener = binding.viewPlayer::togglePlayback
        // Pausing and cancelling auto-start keeps playback from fighting the user's drag.
        binding.progress.onSeekStartListener = {
            binding.viewPlayer.pauseForExternalInteraction()
            binding.viewPlayer.cancelAutoStartWaiting()
        }
        // While dragging, only a preview seek is done; the real seekTo runs once on release.
        binding.progress.onSeekChangedListener = { position, _ ->
            binding.viewPlayer.seekToPreviewPosition(position)
        }
        binding.progress.onSeekFinishedListener = { position, _ ->
            binding.viewPlayer.seekTo(position)
        }
    }

    override fun initViewModel() {
        viewModel.accompanyProgress.observe(viewLifecycleOwner, Observer {
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // The generation monitor runs only while the view is RESUMED and is cancelled on
            // pause, then restarted on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.monitorAccompanyGeneration()
            }
        }
        viewModel.singMusicIdEvent.observe(viewLifecycleOwner, Observer {
        })
        viewModel.workProjectEvent.observe(viewLifecycleOwner, Observer {
        })
        viewModel.uiState.observe(viewLifecycleOwner, Observer { state ->
            updateDistributionVisibility()
            refreshPromotionGuide()
        })
        viewModel.purchaseStatus.observe(viewLifecycleOwner, Observer { status ->
            purchaseStatus = status
            updateDistributionVisibility()
            refreshPromotionGuide()
        })
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume so data loaded at startup isn't requested twice.
        if (hasResumed2) {
            if (viewModel.currentMusicId.isNotBlank()) {
                viewModel.requestPurchaseStatus(viewModel.currentMusicId, showLoading = false)
            }
            viewModel.refreshCurrentMusic()
        }
        hasResumed2 = true
        refreshPromotionGuide()
    }

    private fun refreshPromotionGuide() {
        // Does nothing until uiState holds a music item; a missing purchase status counts as not
        // purchased.
        val music = viewModel.uiState.value?.music ?: return
        promotionGuideHelper?.updateWork(music.id, purchaseStatus?.publish?.hasPurchased == true)
    }

    /**
     * Helpers and listeners are dropped before super so nothing keeps a reference to the destroyed
     * view; exports and downloads in progress are cancelled.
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
        // The call is null-safe, so it does nothing when there is no binding.
        binding?.apply {
            viewPlayer.apply {
                // Posted so the redraw happens after the pending layout pass.
                lyricView.post { lyricView.invalidate() }
                applyVideoCenter()
            }
        }
    }

    private fun updateDistributionVisibility() {
        val music = viewModel.uiState.value?.music ?: return
        val purchased = purchaseStatus?.publish?.hasPurchased == true
        // Shown only for a music whose status is not -1, that has no video, is unpublished and
        // whose publish entitlement isn't purchased.
        binding.viewDistribution.isVisible = music.status != -1 && !music.hasVideo && !music.isPublished && !purchased
    }

    companion object {

        fun trackClick(action: String) {
            AnalyticsTracker.track(
                action = action,
                page = "AI草稿播放详情页",
                location = "AI歌曲详情"
            )
        }
    }
}
