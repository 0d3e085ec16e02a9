package com.galnelio.createmusic.createcenter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.net.toUri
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
import kotlin.text.StringsKt

/**
 * Screen for editing a style description by typing or by toggling tags from per-category pages; at
 * most one tag preview plays at a time, held in player.
 */
class AiMusicCustomDescribeFragment : BaseFragment<FragmentAiMusicCustomDescribeBinding>(), AiMusicDescribeSaveHandler {

    val viewModel by viewModels<AiMusicCustomDescribeViewModel>()
    private var tabLayoutMediator: TabLayoutMediator? = null
    var player: CommonExoplayer? = null
    private var previewTag: String? = null

    /**
     * Switching category pages stops any running preview, so audio never outlives the page that
     * started it.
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
        // A missing argument becomes an empty description rather than null.
        viewModel.initializeDescription(arguments?.getString(KEY_DESCRIBE).orEmpty())
        binding.etContent.setText(viewModel.getDescription())
        binding.etContent.setOnClickListener {
            trackEvent("选中输入框")
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every keystroke is pushed to the view model, which keeps it the single source of
                // the description.
                viewModel.setDescription(s?.toString().orEmpty())
            }
        })

        binding.viewPager.registerOnPageChangeCallback(pageCallback)

        binding.btnClear.setOnClickListener {
            trackEvent("清空")
            binding.etContent.setText("")
            viewModel.clearDescription()
        }

        binding.btnConfirm.setOnClickListener {
            trackEvent("确认选择")
            save() // 委托给 save()
        }

        parentFragmentManager.setFragmentResultListener(
            RESULT_KEY, viewLifecycleOwner
        ) { _, bundle ->
            val desc = bundle.getString("describe").orEmpty()
            viewModel.setDescription(desc)
            binding.etContent.setText(desc)
        }

        childFragmentManager.setFragmentResultListener(
            EVENT_KEY, viewLifecycleOwner
        ) { _, bundle ->
            val tag = bundle.getString("tag_name").orEmpty()
            // Blank tag names are ignored; a repeated tag toggles it back off.
            tag.takeIf { it.isNotBlank() }?.let(viewModel::toggleTag)
        }

        childFragmentManager.setFragmentResultListener(
            OPTIMIZE_KEY, viewLifecycleOwner
        ) { _, bundle ->
            val tag = bundle.getString(OPTIMIZE_KEY).orEmpty()
            if (tag.isBlank()) return@setFragmentResultListener
            // The old preview is released before the new player is stored, so only one player is
            // ever live.
            stopPreview()
            val exoplayer = CommonExoplayer()
            player = exoplayer
            // player and previewTag are set before play() so the listener's identity check matches
            // this player.
            previewTag = tag
            viewModel.optimizeResult.value = tag
            exoplayer.play(bundle.getString("tag_url").orEmpty().toUri())
            // The listener holds its own player reference so events from a replaced player are
            // ignored.
            exoplayer.addListener(TogglePreviewListener(fragment, exoplayer, tag))
        }
    }

    override fun initViewModel() {
        viewModel.description.observe(viewLifecycleOwner) { desc ->
            // 同步描述文本（如外部修改描述时）
            desc.takeIf { binding.etContent.text?.toString() != it }?.let {
                binding.etContent.setText(it)
            }
        }
        viewModel.tagListView.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) return@observe
            // A new adapter is built for each non-empty list; an empty list keeps the current
            // pages.
            binding.viewPager.adapter = CategoryPagerAdapter(this, list)
            if (tabLayoutMediator == null) {
                tabLayoutMediator = TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager
                ) { tab, pos ->
                    tab.text = list[pos].categoryName
                }.also { it.attach() }
            } else {
                // Detach then attach rebuilds the tabs against the new adapter while reusing the
                // mediator, whose title lambda still reads the first list it was given.
                tabLayoutMediator?.detach()
                tabLayoutMediator?.attach()
            }
        }
        // Any change to the optimizing state cancels a preview; a non-null set means work is in
        // progress.
        viewModel.optimizingTagsView.observe(viewLifecycleOwner) { set ->
            stopPreview()

            if (set != null) {
                binding.optimizeLoading.showLoading()
            } else {
                binding.optimizeLoading.hideLoading()
            }
        }
        viewModel.errorMessageView.observe(viewLifecycleOwner) { message ->
            message?.let {
                CTMToast.showOtherStyledToast(it)
            }
        }
    }

    override fun onPauseHook() {
        stopPreview()
        binding.etContent.hideKeyboard()
    }

    override fun save() {
        trackEvent("保存")
        stopPreview()
        binding.etContent.hideKeyboard()
        requireActivity().apply {
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    // The description is passed through StringsKt.G with "," before being returned
                    // to the caller.
                    putExtra("key_describe", StringsKt.G(viewModel.getDescription(), ","))
                    // Template fields are sent empty and the selected tab as 1, marking the result
                    // as a custom description.
                    putExtra("key_template_id", "")
                    putExtra("key_template_title", "")
                    putExtra("key_selected_tab", 1)
                })
            finish()
        }
    }

    override fun onDestroyView() {
        // Preview is stopped and the mediator detached before the view goes, so nothing keeps a
        // reference to the destroyed pager.
        stopPreview()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.viewPager.run {
            unregisterOnPageChangeCallback(pageCallback)
            adapter = null
        }
        super.onDestroyView()
    }

    fun stopPreview() {
        // The field is cleared before release so listener callbacks fired during release fail the
        // identity check and do not recurse.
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
        private const val OPTIMIZE_KEY = "custom_describe_preview_tag"

        private fun trackEvent(key: String) {
            AnalyticsTracker.track(
                4,
                "自定义",
                key,
                "风格描述",
                null
            )
        }
    }
}
