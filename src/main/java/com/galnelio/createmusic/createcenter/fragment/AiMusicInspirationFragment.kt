/*
 * Shows AI song-writing prompt hints and tracks the user's actions on them. The view model's
 * theme-hint list is filtered and shown four tags per page. Tapping a tag copies its text into the
 * description field. Every tap, switch toggle and create or clear action is logged through
 * trackInspirationEvent. Bottom-bar actions arrive from the hub as fragment results, and the view
 * model's create result is passed back to the hub through FragmentStateConsumer.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicInspirationViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicInspirationSongBinding

class AiMusicInspirationFragment :
    BaseFragment<FragmentAiMusicInspirationSongBinding>() {

    companion object {
        /**
         * The gender codes "0", "1" and "2" follow list order, so index and code match.
         */
        val singerOptions = listOf(
            SingerOption(title = "随机音色", gender = "0"),
            SingerOption(title = "男声", gender = "1"),
            SingerOption(title = "女声", gender = "2")
        )

        @JvmStatic
        fun trackInspirationEvent(name: String) {
            AnalyticsTracker.trackEvent("灵感写歌", name, category = "AI写歌创作页")
        }
    }

    val viewModel: AiMusicInspirationViewModel by viewModels()

    data class SingerOption(val title: String, val gender: String)

    var themeHints: List<ThemeHintModel> = emptyList()
    var hintPage = 0
    /**
     * Starts at "0", which matches the first entry in singerOptions.
     */
    var selectedGender = "0"
    var modelVersion = "v1"
    var hintsLoaded = false
    /**
     * Holds the description text captured on create or on tapping the field; any later edit resets
     * it to null.
     */
    var pendingTheme: String? = null
    /** Set while the clear action resets the instrumental switch from code. */
    var isProgrammaticChange = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentAiMusicInspirationSongBinding.inflate(inflater, container, false)

    override fun initViewModel() {
        @Suppress("UNCHECKED_CAST")
        viewModel.themeHintList.observe(viewLifecycleOwner) { showThemeHints(it as List<ThemeHintModel>) }
        // Asks for hints with argument 0; the list arrives through the observer above.
        viewModel.getSunoWorkThemeHintList(0)

        // The hub's bottom bar: create (0), clear (1) and the model switch (2).
        setFragmentResultListener("inspiration_click_create", AiMusicInspirationBundleCallback(this, 0))
        setFragmentResultListener("inspiration_click_delete", AiMusicInspirationBundleCallback(this, 1))
        setFragmentResultListener("inspiration_model_change", AiMusicInspirationBundleCallback(this, 2))

        // A created work is handed to the hub (FragmentStateConsumer case 4).
        viewModel.createResult.observe(viewLifecycleOwner, Observer(FragmentStateConsumer(this, 4)::invoke))
    }

    private fun showThemeHints(hints: List<ThemeHintModel>) {
        // Blank hints are dropped before paging, so each page of four holds only visible tags.
        // hintPage goes back to 0 because the earlier page index may be past the end of the new
        // list.
        themeHints = hints.filter { it.text.isNotBlank() }
        hintPage = 0
        refreshHintViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The listener is attached after the view state is restored. Restoring the switch's
        // checked state therefore does not log a toggle event.
        binding.switchModel.setOnCheckedChangeListener { _, isChecked ->
            trackInspirationEvent("专属模型-${if (isChecked) "开" else "关"}")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.singerSelectionInput.setOnClickListener(AiMusicInspirationClickListener(this, 0))
        binding.tvChangeHints.setOnClickListener(AiMusicInspirationClickListener(this, 1))
        binding.tvCreate.setOnClickListener {
            pendingTheme = binding.etDescription.text.toString()
            trackInspirationEvent("开始创作")
            trackInspirationEvent("创作曲风-AI")
        }

        binding.tvClear.setOnClickListener {
            // Clearing the text fires afterTextChanged, which also resets pendingTheme.
            binding.etDescription.text = null
            trackInspirationEvent("清空内容")
        }

        binding.etDescription.setOnClickListener {
            pendingTheme = binding.etDescription.text.toString()
            trackInspirationEvent("手动输入")
        }

        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including setText from a hint tag and the clear button, so a
                // captured theme never outlives a change to the field.
                pendingTheme = null
            }
        })
    }

    fun refreshHintViews() {
        // Old tags are removed first so pages replace each other instead of piling up.
        binding.layoutHints.removeAllViews()
        // Page n shows hints 4n to 4n+3. For example, with 6 hints, page 1 shows the last two, and
        // page 2 leaves the row empty.
        themeHints
            .drop(hintPage * 4)
            .take(4)
            .forEach { hint ->
                binding.layoutHints.addView(
                    (layoutInflater.inflate(
                        R.layout.layout_ai_music_inspiration_hint_tag_item,
                        binding.layoutHints,
                        false
                    ) as TextView).apply {
                        text = hint.text
                        setOnClickListener {
                            // This also triggers afterTextChanged, so pendingTheme becomes null.
                            binding.etDescription.setText(hint.text)
                            trackInspirationEvent("标签点击-${hint.text}")
                        }
                    }
                )
            }
    }

}
