/*
 * Collects a description for an instrumental AI music track and offers theme hints, shown four per
 * page, that fill the description field when tapped. Hints arrive through themeHintList once
 * getSunoWorkThemeHintList is requested; each delivery drops blank hints, returns to the first
 * page and redraws. The description property is non-null only while the field holds a tapped
 * hint's text, because every edit clears it. Bottom-bar actions reach the fragment as fragment
 * results, and created works arrive through createResult.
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
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicInspirationViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicInstrumentalBinding

class AiMusicInstrumentalFragment : BaseFragment<FragmentAiMusicInstrumentalBinding>() {

    val viewModel: AiMusicInspirationViewModel by viewModels()
    /**
     * Holds only non-blank hints; pageIndex picks which slice of four is shown.
     */
    @JvmField var themeHints: List<ThemeHintModel> = emptyList()
    @JvmField var pageIndex = 0
    var description: String? = null
    var version: String = "v1"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicInstrumentalBinding {
        return FragmentAiMusicInstrumentalBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvRefresh.setOnClickListener(InstrumentalClickListener(this, 0))
        binding.etDescription.setOnClickListener(InstrumentalClickListener(this, 1))
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Any change clears description, including the setText made when a hint is tapped.
                description = null
            }
        })
    }

    override fun initViewModel() {
        viewModel.themeHintList.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            themeHints = (it as List<ThemeHintModel>).filter { hint -> hint.text.isNotBlank() }
            // Each new list starts on page zero, so an index left over from a longer list cannot
            // point past its end and show nothing.
            pageIndex = 0
            renderThemeHints()
        }
        // Requested after the observer is registered, so the result is delivered to the handler
        // above.
        viewModel.getSunoWorkThemeHintList(2)

        // The hub's bottom bar: create (0), clear (1) and the model switch (2).
        setFragmentResultListener("instrumental_click_create", InstrumentalActionHandler(this, 0))
        setFragmentResultListener("instrumental_click_delete", InstrumentalActionHandler(this, 1))
        setFragmentResultListener("instrumental_model_change", InstrumentalActionHandler(this, 2))

        // A created work is handed to the hub (FragmentStateConsumer case 5).
        viewModel.createResult.observe(viewLifecycleOwner, Observer(FragmentStateConsumer(this, 5)::invoke))
    }

    // Shows the current page of up to four theme hints.
    fun renderThemeHints() {
        // Clearing first stops the rows of earlier pages from piling up.
        binding.layoutThemeHints.removeAllViews()
        // With 10 hints and pageIndex 2, drop(8) leaves two, so take(4) shows two; a page past the
        // end shows none.
        val displayList = themeHints.drop(pageIndex * 4).take(4)
        displayList.forEach { hint ->
            val textView = layoutInflater.inflate(R.layout.item_ai_music_instrumental_theme_hint, binding.layoutThemeHints, false) as TextView
            textView.text = hint.text
            textView.setOnClickListener {
                // Setting the text fires afterTextChanged, which clears description, so the hint
                // is kept only after the text is set.
                binding.etDescription.setText(hint.text)
                description = hint.text
            }
            // The row is inflated unattached so it can be added here explicitly.
            binding.layoutThemeHints.addView(textView)
        }
    }

    companion object {
        @JvmStatic
        fun trackEvent(name: String) {
            // Only the event name varies; the action and category labels are the same for every
            // call.
            AnalyticsTracker.trackEvent("纯音乐", name, category = "AI写歌创作页")
        }
    }
}
