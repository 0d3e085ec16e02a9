/*
 * Shows a paged three-column grid of templates, lets the user pick one and hear its audio preview,
 * and returns the chosen template's description, id and title to the host activity as the activity
 * result. The arguments seed the view model's selection only on first creation. The selected id
 * then waits in selectedTemplateId until a loaded page contains it, and the grid scrolls to it.
 * Adapter clicks and templateId changes go to AiMusicDescribeTemplateCallback objects built with
 * this fragment and a numeric code. At most one preview player is held, and its listeners check
 * identity against previewPlayer, so callbacks from a replaced player change nothing.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.recyclerview.widget.GridLayoutManager
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.activity.EditMusicDescribeActivity
import com.galnelio.createmusic.createcenter.adapter.AiMusicDescribeTemplateAdapter
import com.galnelio.createmusic.createcenter.model.SunoTemplate
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicDescribeTemplateViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicDescribeTemplateBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.weight.CTMToast

class AiMusicDescribeTemplateFragment : BaseFragment<FragmentAiMusicDescribeTemplateBinding>(),
    AiMusicDescribeSaveHandler {

    companion object {
        /**
         * This flag lives in the view model's savedStateHandle, so after recreation or process
         * restore the arguments are not applied again over the user's current selection.
         */
        private const val KEY_SELECTION_INITIALIZED = "selection_initialized"
    }

    val viewModel: AiMusicDescribeTemplateViewModel by viewModels()
    private var pageHelper: PageListHelper<SunoTemplate>? = null
    /**
     * Holds a template id that is waiting to be scrolled into view; it is cleared once the id is
     * found, when refreshing changes, or when the user picks a template.
     */
    var selectedTemplateId: String? = null
    /**
     * The live preview player and the id it plays; both are null whenever no preview is active.
     */
    var previewPlayer: CommonExoplayer? = null
    var previewTemplateId: String? = null

    /** Card → select and toggle preview (1), play icon → toggle preview (2), "描述" → detail sheet (3). */
    val adapter = AiMusicDescribeTemplateAdapter(
        onItemClick = AiMusicDescribeTemplateCallback(this, 1),
        onPlayClick = AiMusicDescribeTemplateCallback(this, 2),
        onUseClick = AiMusicDescribeTemplateCallback(this, 3)
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicDescribeTemplateBinding {
        return FragmentAiMusicDescribeTemplateBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        val incomingTemplateId = arguments?.getString("key_template_id").orEmpty()
        val incomingTemplateTitle = arguments?.getString("key_template_title").orEmpty()
        val incomingDescribe = arguments?.getString("key_describe").orEmpty()
        // get returns null before the flag is first written, and the == true comparison treats
        // that as not yet initialized.
        val selectionInitialized =
            viewModel.savedStateHandle.get<Boolean>(KEY_SELECTION_INITIALIZED) == true
        if (!selectionInitialized) {
            viewModel.savedStateHandle[KEY_SELECTION_INITIALIZED] = true
            // The incoming description is only kept when it comes with a template id
            viewModel.applyTemplate(
                SunoTemplate(
                    incomingTemplateId,
                    incomingTemplateTitle,
                    if (incomingTemplateId.isNotEmpty()) incomingDescribe else ""
                )
            )
        }
        // An empty id becomes null, so there is nothing to scroll to.
        selectedTemplateId = viewModel.templateId.value?.takeIf { it.isNotEmpty() }
        val recyclerView = binding.recyclerView.recyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.setPadding(14f.dpToPx(), 0, 14f.dpToPx(), 12f.dpToPx())
        // With clipToPadding off, cards scroll through the side and bottom padding instead of
        // being cut at it.
        recyclerView.clipToPadding = false

        pageHelper = PageListHelper<SunoTemplate>(
            refreshView = binding.recyclerView,
            contentAdapter = adapter,
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel
        ).apply {
            stateListener = object : PageListHelper.OnStateChangeListener<SunoTemplate> {
                override fun onError(msg: String, refresh: Boolean) {
                    adapter.setLoading(false)
                    CTMToast.showOtherStyledToast(msg)
                }

                override fun onRefreshChanged(isRefreshing: Boolean) {
                    adapter.setLoading(false)
                    selectedTemplateId = null
                }

                override fun onDataLoaded(
                    data: List<SunoTemplate>,
                    isRefresh: Boolean,
                    hasMore: Boolean
                ) {
                    // With no pending id there is no scrolling to do.
                    val targetId = selectedTemplateId ?: return
                    // Searches the adapter's full list rather than only the new page, so a match
                    // from an earlier page also counts.
                    val position = adapter.items.indexOfFirst { it.id == targetId }
                    if (position >= 0) {
                        selectedTemplateId = null
                        binding.recyclerView.recyclerView.scrollToPosition(position)
                    } else if (isRefresh) {
                        // On a refresh with no match, clearing is posted to the view and done only
                        // if the target is still the same, so an id set again in the meantime is
                        // kept.
                        binding.recyclerView.post {
                            if (selectedTemplateId == targetId) {
                                selectedTemplateId = null
                            }
                        }
                    } else {
                        // A load-more page without the id ends the search.
                        selectedTemplateId = null
                    }
                }

                override fun onLoadingChanged(isLoading: Boolean) {
                    adapter.setLoading(false)
                    if (isLoading) {
                        // Any page load stops a running preview.
                        stopPreview()
                    }
                }
            }
        }
    }

    override fun onInitView() {
        // Observed with the view lifecycle, so observation ends when the view is destroyed.
        viewModel.templateId.observe(viewLifecycleOwner, AiMusicDescribeTemplateCallback(this, 0)::invoke)
    }

    override fun onInitListener() {
        // The safe call covers the case where onDestroyView has already cleared pageHelper.
        pageHelper?.loadMore()
    }

    override fun onPauseHook() {
        stopPreview()
    }

    /**
     * "使用" in the detail sheet opens EditMusicDescribeActivity with the template's description
     * (started on this fragment); the edited text comes back here and is used at once: the
     * template stays selected with the edited description and the screen returns it.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the description editor is handled; cancelled or unrelated results
        // are ignored.
        if (requestCode != EditMusicDescribeActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK) return
        val describe = data?.getStringExtra("key_describe") ?: return
        // If the template being edited is missing, a default SunoTemplate carries the edited
        // prompt.
        val template = viewModel.currentEditingTemplate ?: SunoTemplate()
        viewModel.applyTemplate(template.copy(prompt = describe))
        viewModel.currentEditingTemplate = null
        // save finishes the activity at once, so an edited description is returned without a
        // second tap.
        save()
    }

    override fun onDestroyView() {
        stopPreview()
        pageHelper = null
        // The adapter is a field that outlives the view, so it is detached from the destroyed
        // RecyclerView.
        binding.recyclerView.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun save() {
        AnalyticsTracker.trackEvent("描述模版", "保存", category = "风格描述")
        stopPreview()
        val activity = requireActivity()
        val intent = Intent().apply {
            // The description and title are read from the view model's saved state under these
            // keys, and the id from templateId; a missing value is sent as an empty string.
            putExtra("key_describe", viewModel.savedStateHandle.get<String>("template_prompt").orEmpty())
            putExtra("key_template_id", viewModel.templateId.value.orEmpty())
            putExtra("key_template_title", viewModel.savedStateHandle.get<String>("template_title").orEmpty())
            putExtra("key_selected_tab", 0)
        }
        // The result must be set before finish for the caller to receive it.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Tapping always selects the template. Tapping the template whose preview is loaded toggles
     * pause and resume, and tapping another one releases the old player and starts a new one.
     */
    fun selectAndTogglePreview(template: SunoTemplate) {
        selectedTemplateId = null
        viewModel.applyTemplate(template)
        // A template with no audio is still selected, but any running preview stops.
        if (template.audio.isBlank()) {
            stopPreview()
            return
        }

        val player = previewPlayer
        // Same template and a live player: toggle instead of restarting from zero.
        if (previewTemplateId == template.id && player != null) {
            if (player.isPlaying()) {
                player.pause()
                adapter.setPlayingId(null)
            } else {
                player.resume()
                adapter.setPlayingId(template.id)
            }
            return
        }

        // Releases the previous player before a new one is created.
        stopPreview()
        try {
            val newPlayer = CommonExoplayer(requireContext()).apply {
                // The fields are set before playUrl, so identity checks in the listeners pass for
                // callbacks fired during start; the progress shows 0 of 0 until real values
                // arrive.
                previewPlayer = this
                previewTemplateId = template.id
                adapter.setPlayingId(template.id)
                adapter.setProgress(template.id, 0L, 0L)
                playerListener = object : CommonExoplayer.OnPlayerListener() {
                    override fun onPlayingChanged(playing: Boolean) {
                        // A released or replaced player fails this check, so it cannot change the
                        // adapter.
                        if (previewPlayer === this@apply) {
                            adapter.setPlayingId(if (playing) template.id else null)
                        }
                    }

                    override fun onProgress(current: Long, duration: Long) {
                        if (previewPlayer === this@apply) {
                            adapter.setProgress(template.id, current, duration)
                        }
                    }
                }
                playUrl(template.audio)
                // When exoPlayer is null, the end and error listener is not attached.
                exoPlayer?.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // At the end of playback the preview is reset rather than left paused at
                        // the end.
                        if (playbackState == Player.STATE_ENDED && previewPlayer === this@apply) {
                            stopPreview()
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        if (previewPlayer === this@apply) {
                            stopPreview()
                            CTMToast.showOtherStyledToast("试听失败，请重试")
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // If creating or starting the player throws, state is reset and the same toast as a
            // playback error is shown.
            stopPreview()
            CTMToast.showOtherStyledToast("试听失败，请重试")
        }
    }

    fun stopPreview() {
        val player = previewPlayer
        // The fields are cleared before release, so callbacks from the player being released fail
        // the identity checks.
        previewPlayer = null
        previewTemplateId = null
        adapter.setPlayingId(null)
        adapter.setProgress(null, 0L, 0L)
        player?.release()
    }
}
