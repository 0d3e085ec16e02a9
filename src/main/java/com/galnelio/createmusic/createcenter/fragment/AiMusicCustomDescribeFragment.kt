/*
 * Hosts a description editor above a tabbed pager of tag categories, and returns the edited text
 * to the calling activity as its result. The view model owns the description: the text field
 * writes each edit into it, results posted under RESULT_KEY replace it, and its observers feed the
 * pages and state back to the view. Preview playback is held in player and previewTag, which
 * stopPreview resets on page changes, optimizing-state changes, pause, save and view destruction.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicCustomDescribeViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicCustomDescribeBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.ext.hideKeyboard
import com.galnelio.createmusic.weight.CTMToast
import com.google.android.material.tabs.TabLayoutMediator

class AiMusicCustomDescribeFragment : BaseFragment<FragmentAiMusicCustomDescribeBinding>(), AiMusicDescribeSaveHandler {

    /**
     * Left public so TogglePreviewListener can set optimizeResult while a preview plays.
     */
    val viewModel by viewModels<AiMusicCustomDescribeViewModel>()
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * The preview this screen currently owns; TogglePreviewListener compares its own player to
     * this by identity, so callbacks from a replaced or released player are ignored.
     */
    var player: CommonExoplayer? = null
    var previewTag: String? = null

    /**
     * Turning to another category page ends any running preview.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = stopPreview()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicCustomDescribeBinding {
        return FragmentAiMusicCustomDescribeBinding.inflate(inflater, container, false)
    }

    override fun onInitListener() {
        viewModel.loadTags()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val fragment = this
        // A missing argument starts the editor with an empty description.
        viewModel.initializeDescription(arguments?.getString(KEY_DESCRIBE).orEmpty())
        // The text is set before the watcher below is added, so this first fill does not echo back
        // into the view model.
        binding.etContent.setText(viewModel.getDescription())
        binding.etContent.setOnClickListener(CustomDescribeClickListener(this, 0))
        binding.ivSend.setOnClickListener(CustomDescribeClickListener(this, 1))

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty description.
                viewModel.setDescription(s?.toString().orEmpty())
            }
        })

        binding.viewPager.registerOnPageChangeCallback(pageCallback)

        // Clearing asks first (CTMAlert); confirming empties the description.
        binding.btnClear.setOnClickListener(CustomDescribeClickListener(this, 2))

        binding.btnConfirm.setOnClickListener {
            trackEvent("确认选择")
            save() // 委托给 save()
        }

        // Bound to the view lifecycle; a bundle without a describe entry clears the description,
        // and the setText that follows makes the watcher store the same value again.
        parentFragmentManager.setFragmentResultListener(
            RESULT_KEY, viewLifecycleOwner
        ) { _, bundle ->
            val desc = bundle.getString("describe").orEmpty()
            viewModel.setDescription(desc)
            binding.etContent.setText(desc)
        }

        // The category pages (CustomDescribeTagsFragment) post a tapped tag and a preview request
        // through this fragment's child fragment manager.
        childFragmentManager.setFragmentResultListener(
            EVENT_KEY, viewLifecycleOwner, AiMusicCustomDescribeListener(fragment, 3)
        )
        childFragmentManager.setFragmentResultListener(
            PREVIEW_KEY, viewLifecycleOwner, AiMusicCustomDescribeListener(fragment, 4)
        )
    }

    override fun initViewModel() {
        viewModel.description.observe(viewLifecycleOwner, AiMusicCustomDescribeCallback(this, 0)::invoke)
        viewModel.tagListView.observe(viewLifecycleOwner) { list ->
            // An empty or missing list keeps the current pages.
            if (!list.isNullOrEmpty()) AiMusicCustomDescribeCallback(this, 1).invoke(list)
        }
        // Any change to the optimizing state cancels a preview; a non-null value means work is in
        // progress.
        viewModel.optimizingTagsView.observe(viewLifecycleOwner) { optimizing ->
            stopPreview()
            // A null state counts as not optimizing.
            AiMusicCustomDescribeCallback(this, 2).invoke(optimizing == true)
        }
        viewModel.errorMessageView.observe(viewLifecycleOwner) { message ->
            message?.let {
                CTMToast.showOtherStyledToast(it)
            }
        }
    }

    /**
     * Leaving the screen halts playback and closes the keyboard, as save does before finishing.
     */
    override fun onPauseHook() {
        stopPreview()
        binding.etContent.hideKeyboard()
    }

    override fun save() {
        trackEvent("保存")
        stopPreview()
        binding.etContent.hideKeyboard()
        requireActivity().apply {
            // For example "  rock, jazz，  " trims to "rock, jazz，" and then loses the full-width
            // comma, giving "rock, jazz"; only commas are stripped after the trim, so "rock, ,"
            // becomes "rock, ".
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    // The trailing separator left by tag appends is dropped before the description
                    // goes back to the caller.
                    putExtra("key_describe", viewModel.getDescription().trim().trimEnd(',', '，'))
                    putExtra("key_template_id", "")
                    putExtra("key_template_title", "")
                    putExtra("key_selected_tab", 1)
                })
            finish()
        }
    }

    /**
     * The preview is stopped first, then the mediator, page callback and adapter are released
     * before super.onDestroyView, so the pager keeps nothing built for this view.
     */
    override fun onDestroyView() {
        stopPreview()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.viewPager.run {
            unregisterOnPageChangeCallback(pageCallback)
            adapter = null
        }
        super.onDestroyView()
    }

    /**
     * Player and tag are cleared before release, so any listener callback raised during release
     * sees a different fragment.player and does nothing; a second call finds no player and only
     * clears state again.
     */
    fun stopPreview() {
        val current = player
        player = null
        previewTag = null
        viewModel.optimizeResult.value = null
        current?.release()
    }

    companion object {
        private const val KEY_DESCRIBE = "key_describe"
        private const val RESULT_KEY = "describe_edit_description"
        private const val EVENT_KEY = "custom_describe_select_tag"
        private const val PREVIEW_KEY = "custom_describe_preview_tag"

        @JvmStatic
        fun trackEvent(key: String) {
            // Every event shares the same two fixed values and differs only by key.
            AnalyticsTracker.trackEvent("自定义", key, category = "风格描述")
        }
    }
}
