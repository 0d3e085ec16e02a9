package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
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
         * The gender codes "0", "1" and "2" are the values compared against selectedGender, which
         * starts at "0".
         */
        val singerOptions = listOf(
            SingerOption(title = "随机音色", gender = "0"),
            SingerOption(title = "男声", gender = "1"),
            SingerOption(title = "女声", gender = "2")
        )

        @JvmStatic
        fun trackInspirationEvent(name: String) {
            AnalyticsTracker.trackEvent(
                4,
                "灵感写歌",
                name,
                "AI写歌创作页",
                null
            )
        }
    }

    private val viewModel: AiMusicInspirationViewModel by viewModels()

    data class SingerOption(val title: String, val gender: String)

    private var themeHints: List<ThemeHintModel> = emptyList()
    private var hintPage = 0
    private var selectedGender = "0"
    private var modelVersion = "v1"
    private var hintsLoaded = false
    private var pendingTheme: String? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentAiMusicInspirationSongBinding.inflate(inflater, container, false)

    override fun initViewModel() {
        viewModel.themeHintList.observe(viewLifecycleOwner, ::showThemeHints)
        viewModel.getSunoWorkThemeHintList(0)

        setFragmentResultListener("inspiration_click_create") { _, bundle ->
            val theme = bundle.getString("theme") ?: return@setFragmentResultListener
            // The page number comes from the result bundle and defaults to 0. It is applied before
            // the fresh list request, and showThemeHints resets it to 0 once that list arrives.
            hintPage = bundle.getInt("hintPage", 0)
            refreshHintViews()
            binding.etDescription.setText(theme)
            trackInspirationEvent("换一批-$theme")
            viewModel.getSunoWorkThemeHintList(0)
        }

        setFragmentResultListener("inspiration_click_delete") { _, bundle ->
            val theme = bundle.getString("theme") ?: return@setFragmentResultListener
            hintPage = bundle.getInt("hintPage", 0)
            refreshHintViews()
            binding.etDescription.setText(theme)
            trackInspirationEvent("换一批-$theme")
            viewModel.getSunoWorkThemeHintList(0)
        }

        setFragmentResultListener("inspiration_model_change") { _, bundle ->
            val version = bundle.getString("version") ?: return@setFragmentResultListener
            modelVersion = version
            trackInspirationEvent("模型版本$version")
        }

        viewModel.createResult.observe(viewLifecycleOwner) { result ->
            if (result.getOrNull()?.status == "success") {
                trackInspirationEvent("开始创作")
                trackInspirationEvent("创作曲风-AI")
                // Gender "0" is the random-voice option in singerOptions and is logged with its
                // own label. Any other value is logged as its raw gender code.
                if (selectedGender == "0") {
                    trackInspirationEvent("声音性别-随机")
                } else {
                    trackInspirationEvent("声音性别-$selectedGender")
                }
            }
        }
    }

    private fun showThemeHints(hints: List<ThemeHintModel>) {
        // Blank hint texts are dropped before paging, so each tag always shows visible text. Any
        // new list resets paging to the first page.
        themeHints = hints.filter { it.text.isNotBlank() }
        hintPage = 0
        refreshHintViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The listener is attached after the view state has been restored, so a restored checked
        // state does not log a toggle event.
        binding.switchModel.setOnCheckedChangeListener { _, isChecked ->
            trackInspirationEvent("专属模型-${if (isChecked) "开" else "关"}")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvCreate.setOnClickListener {
            pendingTheme = binding.etDescription.text.toString()
            trackInspirationEvent("开始创作")
            trackInspirationEvent("创作曲风-AI")
        }

        binding.tvClear.setOnClickListener {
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
                // Any edit to the description clears pendingTheme, including the setText calls
                // made by hint tags and fragment results. So pendingTheme survives only until the
                // next text change after a click stores it.
                pendingTheme = null
            }
        })
    }

    private fun refreshHintViews() {
        binding.layoutHints.removeAllViews()
        // Shows at most 4 hints per page, starting at hintPage * 4; for example, page 2 shows
        // hints 8 to 11. A page past the end of the list adds no views.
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
                            binding.etDescription.setText(hint.text)
                            trackInspirationEvent("标签点击-${hint.text}")
                        }
                    }
                )
            }
    }

}
