/*
 * Displays music customization entries from a fragment-scoped view model. In onInitData the
 * fragment subscribes to the state, then requests a load only if no state exists yet, and every
 * emitted state is handed to FragmentStateConsumer for rendering.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.viewmodel.MusicCustomizationViewModel
import com.galnelio.createmusic.databinding.FragmentMusicCustomizationBinding

class MusicCustomizationFragment : BaseFragment<FragmentMusicCustomizationBinding>() {

    private val viewModel by viewModels<MusicCustomizationViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentMusicCustomizationBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Bound to the view lifecycle, so a recreated view registers one new observer rather than
        // stacking them.
        viewModel.state.observe(viewLifecycleOwner) { uiState ->
            showEntries(uiState)
        }

        // A state already held by the view model is reused when the view is recreated, instead of
        // being reloaded.
        if (viewModel.state.value == null) {
            viewModel.loadEntries()
        }
    }

    private fun showEntries(uiState: MusicCustomizationViewModel.State) {
        // FragmentStateConsumer case 8 rebuilds the cards, two per row, with their click routing.
        FragmentStateConsumer(this, 8).invoke(uiState)
    }
}
