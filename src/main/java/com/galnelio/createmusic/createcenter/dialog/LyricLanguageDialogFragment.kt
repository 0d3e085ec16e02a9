/*
 * Shows a bottom sheet where the user picks a lyric language from a grid. The static show() puts
 * the title and lyric into the fragment arguments, and onInitListener passes them to
 * LyricLanguageViewModel. onInitView rebuilds a four-column grid of language cells each time
 * publicLanguageList emits. Every UI state is handed to DialogEventHandler. onStart sets the sheet
 * to 85% of the screen height, fully expanded and not draggable. languageViews holds the current
 * cell views from one grid rebuild until the view is destroyed.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.viewmodel.LyricLanguageViewModel
import com.galnelio.createmusic.databinding.DialogLyricLanguageBinding
import com.galnelio.createmusic.databinding.ItemLyricLanguageBinding
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.setSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class LyricLanguageDialogFragment :
    BaseBottomDialogFragment<DialogLyricLanguageBinding>() {

    companion object {
        private const val TAG = "LyricLanguageDialogFragment"
        private const val ARG_TRANSLATED_TITLE = "translated_title"
        private const val ARG_TRANSLATED_LYRIC = "translated_lyric"

        fun show(fragmentManager: FragmentManager, title: String, lyric: String) {
            // If a dialog is already registered under TAG, the call does nothing, so repeated
            // requests don't stack a second sheet.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            LyricLanguageDialogFragment().apply {
                // The values travel in the arguments bundle rather than constructor parameters, so
                // the fragment still has them when the system recreates it.
                arguments = bundleOf(ARG_TRANSLATED_TITLE to title, ARG_TRANSLATED_LYRIC to lyric)
            }.show(fragmentManager, TAG)
        }
    }

    val viewModel by viewModels<LyricLanguageViewModel>()
    /**
     * This list is refilled on every language-list emission and emptied in onDestroyView, so it
     * never keeps views from a destroyed hierarchy.
     */
    val languageViews = mutableListOf<AppCompatTextView>()

    override fun getTheme() = R.style.LyricLanguageBottomSheetDialog

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogLyricLanguageBinding.inflate(inflater, container, false)

    override fun onInitListener() {
        // Missing arguments become empty strings, so initialize always receives non-null text.
        val title = arguments?.getString(ARG_TRANSLATED_TITLE).orEmpty()
        val lyric = arguments?.getString(ARG_TRANSLATED_LYRIC).orEmpty()
        viewModel.initialize(title, lyric)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding!!.titleBar.titleView.apply {
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_dialog_title))
            setTypeface(typeface, Typeface.BOLD)
            TextViewCompat.setLineHeight(this, resources.getDimensionPixelSize(R.dimen.text_size_dialog_title))
        }
        TextViewCompat.setLineHeight(binding!!.tipText, 30.dpToPx())
        TextViewCompat.setLineHeight(binding!!.confirmButton, resources.getDimensionPixelSize(R.dimen.line_height_dialog_button))
        binding!!.titleBar.imgBack.setOnClickListener { dismiss() }
        binding!!.titleBar.imgBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = 20.dpToPx()
        }
        // Confirm hands the translation to the editor (DialogFragmentAction 1) and dismisses.
        binding!!.confirmButton.setSafeClickListener { DialogFragmentAction(this, 1).invoke() }
    }

    override fun onInitView() {
        viewModel.publicLanguageList.observe(viewLifecycleOwner) { languages ->
            languageViews.clear()
            binding!!.languageContainer.removeAllViews()
            // The list is split into rows of at most four. For example, 10 languages give rows of
            // 4, 4 and 2, and the last row gets two placeholders.
            languages.chunked(4).forEachIndexed { rowIndex, rowItems ->
                val row = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Only rows after the first get a top margin, so there is no gap above the
                        // grid.
                        if (rowIndex > 0) {
                            topMargin = 16.dpToPx()
                        }
                    }
                }
                // Every row always gets exactly four cells. Width 0 with weight 1 gives each cell
                // an equal share of the row after the three 10dp gaps.
                repeat(4) { columnIndex ->
                    val itemLayoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    ).apply {
                        if (columnIndex > 0) {
                            marginStart = 10.dpToPx()
                        }
                    }
                    val language = rowItems.getOrNull(columnIndex)
                    if (language == null) {
                        // Empty placeholder keeps the remaining cells of a short row at equal width
                        itemLayoutParams.height = 0
                        row.addView(
                            View(requireContext()),
                            itemLayoutParams
                        )
                        // This return only skips to the next column; the rest of the row and grid
                        // are still built.
                        return@repeat
                    }
                    val itemView = ItemLyricLanguageBinding.inflate(
                        layoutInflater,
                        row,
                        false
                    ).root.apply {
                        text = language.title
                        // The tag stores the language id so other code can match a cell view to
                        // its language.
                        tag = language.id
                        // The initial highlight comes from the state at build time. A null state
                        // leaves every cell unselected.
                        isSelected = language.id == viewModel.publicUiState.value?.selectedLanguage
                        TextViewCompat.setLineHeight(
                            this,
                            this@LyricLanguageDialogFragment.resources.getDimensionPixelSize(R.dimen.line_height_language_item)
                        )
                        setSafeClickListener {
                            // The click only reports the id to the view model. The cell's
                            // highlight changes when the resulting state reaches the observer
                            // below.
                            viewModel.selectLanguage(language.id)
                        }
                    }
                    languageViews += itemView
                    row.addView(itemView, itemLayoutParams)
                }
                // Each row is attached only after all four of its cells are added.
                binding!!.languageContainer.addView(row)
            }
        }
        // Only toggles selection on existing views; it never rebuilds the grid, so a selection
        // change costs no inflation.
        // DialogEventHandler's last case applies the state: selection, loading, preview lyric,
        // confirm enabled and errors.
        viewModel.publicUiState.observe(viewLifecycleOwner) { state ->
            DialogEventHandler(this, 4).invoke(state)
        }
    }

    override fun onDestroyView() {
        // This drops the references before the binding is released.
        languageViews.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // If the dialog is not a BottomSheetDialog, the method returns here and none of the sizing
        // or behaviour settings are applied.
        val dialog = dialog as? BottomSheetDialog ?: return
        val screenHeight = resources.displayMetrics.heightPixels
        // For example, a 2400 px tall screen gives a 2040 px sheet.
        val targetHeight = (screenHeight * 0.85f).toInt()
        binding!!.root.updateLayoutParams {
            height = targetHeight
        }
        dialog.behavior.apply {
            // The sheet opens fully expanded, and because it cannot be dragged, the user cannot
            // swipe it into a collapsed or hidden state.
            isDraggable = false
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
