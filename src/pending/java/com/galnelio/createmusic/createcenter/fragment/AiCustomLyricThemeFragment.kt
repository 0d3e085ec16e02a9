/*
 * Shows a text entry screen and keeps its input row above the soft keyboard by changing the row's
 * bottom margin. initView focuses the edit text, then registers a keyboard listener whose shown
 * and hidden callbacks set and reset that margin through the binding.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentAiMusicThemeBinding
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.UiUtil

class AiCustomLyricThemeFragment : BaseFragment<FragmentAiMusicThemeBinding, BaseViewModel>() {
    override fun initView(view: View) {
        super.initView(view)

        binding.editText.requestFocus()
        // The listener is tied to the host activity, and its callbacks read binding only when the
        // keyboard changes, not at registration.
        SoftKeyBoardListener(requireActivity()).setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
                // The cast needs inputLayout's parent to be a LinearLayout. For example, an 800px
                // keyboard at density 3 gives 800 - 198 = 602px. A keyboard shorter than 66dp
                // gives a negative margin.
                val params = binding.inputLayout.layoutParams as LinearLayout.LayoutParams
                // Lifts the input row above the keyboard, minus 66dp already occupied beneath it
                // in the layout.
                params.bottomMargin = height - UiUtil.dpToPx(66).toInt()
                // Assigning the params back makes the new margin take effect, because it triggers
                // a new layout pass.
                binding.inputLayout.layoutParams = params
            }

            override fun onKeyboardHidden() {
                val params = binding.inputLayout.layoutParams as LinearLayout.LayoutParams
                // Restores the original position once the keyboard hides.
                params.bottomMargin = 0
                binding.inputLayout.layoutParams = params
            }
        })
    }
    /**
     * No screen-specific state is kept, so the base view model is enough.
     */
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAiMusicThemeBinding {
        // Passing false leaves attaching the view to the fragment manager.
        return FragmentAiMusicThemeBinding.inflate(inflater, container, false)
    }
}
