package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicInspirationViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicInstrumentalBinding

class AiMusicInstrumentalFragment : BaseFragment<FragmentAiMusicInstrumentalBinding>() {

    private val viewModel: AiMusicInspirationViewModel by viewModels()
    private var themeHints: List<ThemeHintModel> = emptyList()
    private var pageIndex = 0
    private var description: String? = null
    private var version: String = "v1"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicInstrumentalBinding {
        return FragmentAiMusicInstrumentalBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvRefresh.setOnClickListener {
            // Cycles through four pages, 0 to 3, whatever the hint count; a page past the end of
            // the list renders no hints.
            pageIndex = if (pageIndex + 1 >= 4) 0 else pageIndex + 1
            renderThemeHints()
        }
        binding.etDescription.setOnClickListener {
            trackEvent("点击_AI器乐灵感管理")
            AiMusicInspirationDialogFragment.showDialogCreateInstrumental()
        }
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                description = null
            }
        })
    }

    override fun initViewModel() {
        viewModel.themeHintList.observe(viewLifecycleOwner) {
            // Blank hints are dropped before paging, so a page always holds non-blank texts.
            themeHints = it.filter { hint -> hint.text.isNotBlank() }
            // New data restarts at the first page so an old index cannot point past the fresh
            // list.
            pageIndex = 0
            renderThemeHints()
        }
        viewModel.getSunoWorkThemeHintList(2)

        setFragmentResultListener("instrumental_click_create") { _, bundle ->
            val desc = bundle.getString(AiMusicInspirationDialogFragment.RESULT_KEY_DESCRIPTION)
            val model = bundle.getString(AiMusicInspirationDialogFragment.RESULT_KEY_MODEL)

            if (desc.isNullOrBlank().not()) {
                description = desc
                // This setText also triggers afterTextChanged and resets description to null, so
                // createInstrumental below receives null rather than desc.
                binding.etDescription.setText(desc ?: "")
            }
            if (model.isNullOrBlank().not()) {
                // Version persists across results; it changes only when a non-blank model arrives
                // here or through the model-change result.
                version = model ?: "v1"
            }
            // Create runs even when the result carried no description, using whatever description
            // and version were held before.
            viewModel.createInstrumental(description, version)
            trackEvent("点击_创建_AI器乐")
        }

        setFragmentResultListener("instrumental_click_delete") { _, _ ->
            description = null
            // Clearing the text also triggers afterTextChanged, which resets description again.
            binding.etDescription.setText("")
            trackEvent("点击_删除_AI器乐")
        }

        setFragmentResultListener("instrumental_model_change") { _, bundle ->
            version = bundle.getString(AiMusicInspirationDialogFragment.RESULT_KEY_MODEL) ?: version
        }

        viewModel.createResult.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                Toast.makeText(requireContext(), "创建成功", Toast.LENGTH_SHORT).show()
            }.onFailure {
                Toast.makeText(requireContext(), it.message ?: "创建失败，请稍后再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Shows the current page of up to four theme hints.
    private fun renderThemeHints() {
        binding.layoutThemeHints.removeAllViews()
        // Page n shows items 4n to 4n+3; with 6 hints, page 1 shows two items and pages 2 and 3
        // show none.
        val displayList = themeHints.drop(pageIndex * 4).take(4)
        displayList.forEach { hint ->
            val textView = layoutInflater.inflate(R.layout.item_ai_music_instrumental_theme_hint, binding.layoutThemeHints, false) as TextView
            textView.text = hint.text
            textView.setOnClickListener {
                description = hint.text
                // Setting the text fires afterTextChanged, which clears description, so this line
                // leaves description null even after it was set just above.
                binding.etDescription.setText(hint.text)
            }
            binding.layoutThemeHints.addView(textView)
        }
    }

    companion object {
        private fun trackEvent(name: String) {
            AnalyticsTracker.reportEvent(
                4,
                "纯音乐",
                name,
                "AI写歌创作页",
                null
            )
        }
    }
}
