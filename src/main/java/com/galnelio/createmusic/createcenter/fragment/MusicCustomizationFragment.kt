package com.galnelio.createmusic.createcenter.fragment

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.viewmodel.MusicCustomizationViewModel
import com.galnelio.createmusic.databinding.FragmentMusicCustomizationBinding
import com.galnelio.createmusic.databinding.ViewMusicCustomizationCardBinding

class MusicCustomizationFragment : BaseFragment<FragmentMusicCustomizationBinding>() {

    private val viewModel by viewModels<MusicCustomizationViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentMusicCustomizationBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.state.observe(viewLifecycleOwner) { uiState ->
            showEntries(uiState)
        }

        // Loading only when no state exists yet keeps a recreated view from refetching entries the
        // ViewModel already holds.
        if (viewModel.state.value == null) {
            viewModel.loadEntries()
        }
    }

    private fun showEntries(uiState: ListUiState<MusicCustomizationEntryModel>) {
        binding.root.render(
            state = uiState,
            itemLayoutId = R.layout.view_music_customization_card,
            bindItem = ::bindCard,
            createEntity = ::MusicCustomizationEntryModel,
        ) { entries ->
            updateRecyclerContent(entries)
        }
    }

    private fun bindCard(view: View, entry: MusicCustomizationEntryModel?) {
        // A null entry leaves the recycled view unbound.
        entry ?: return
        val cardBinding = ViewMusicCustomizationCardBinding.bind(view)
        cardBinding.tvTitle.text = entry.title
        cardBinding.tvSubtitle.text = entry.subtitle
        // Views are recycled, so the old gradient is cleared first; otherwise a card would show
        // the previous card's shader until its next layout pass.
        cardBinding.tvTitle.paint.shader = null
        cardBinding.tvTitle.invalidate()

        // One vertical gradient spans all three texts, each shader offset by its own top
        cardBinding.root.doOnLayout {
            val textViews = listOf(cardBinding.tvLabel, cardBinding.tvTitle, cardBinding.tvSubtitle)
            val top = textViews.minOf { textView -> textView.top }.toFloat()
            val bottom = textViews.maxOf { textView -> textView.bottom }.toFloat()
            val startColor = ContextCompat.getColor(requireContext(), R.color.color_FF6809)
            val endColor = ContextCompat.getColor(requireContext(), R.color.color_CC0044)

            textViews.forEach { textView ->
                textView.paint.shader = LinearGradient(
                    0f,
                    top - textView.top,
                    0f,
                    bottom - textView.top,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP,
                )
                textView.invalidate()
            }
        }
    }

    private fun updateRecyclerContent(entries: List<MusicCustomizationEntryModel>) {
        // An empty list leaves the recycler content as it was.
        if (entries.isNotEmpty()) {
            binding.root.updateRecyclerContent()
        }
    }
}
