/*
 * Shows a bottom-anchored, non-cancellable dialog where the user picks a lyric rewrite template
 * from a horizontal list and edits a prompt before submitting. Tapping a template goes from the
 * adapter callback into selectTemplate, which stores the template id in the view model, highlights
 * it, and copies the template text into the prompt field. A text watcher keeps the clear button's
 * enabled state and opacity in step with whether the prompt is empty. The window's size, gravity
 * and keyboard mode are set in onStart, and the keyboard offset is handled by the keyboard
 * listener.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.createcenter.adapter.LyricRewriteTemplateAdapter
import com.galnelio.createmusic.createcenter.model.LyricRewriteTemplateModel
import com.galnelio.createmusic.createcenter.viewmodel.LyricRewriteTemplateViewModel
import com.galnelio.createmusic.databinding.DialogLyricRewriteBinding
import com.galnelio.createmusic.utils.ext.addKeyboardListener
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.setOnSingleClick

class LyricRewriteDialogFragment : BaseDialogFragment<DialogLyricRewriteBinding>() {

    var selectedPosition: Int = 0

    val viewModel: LyricRewriteTemplateViewModel by viewModels()

    /**
     * The adapter receives selectTemplate as its click callback, so every template tap goes
     * through the one method that updates both the view model and the prompt.
     */
    val templateAdapter = LyricRewriteTemplateAdapter(::selectTemplate)

    /** Last keyboard offset applied to the rewrite container (LyricRewriteDialogObserver 1). */
    var translationOffset = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLyricRewriteBinding =
        DialogLyricRewriteBinding.inflate(inflater, container, false)

    override fun shouldUseDefaultWindow(): Boolean = false

    override fun onInitData(savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot close the dialog, so the clear-text icon in the
        // title bar is the only close path in this class.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding.titleBar.apply {

            imgBack.setImageResource(R.drawable.icon_clear_text)
            (imgBack.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = 20f.dpToPx()
                width = 24f.dpToPx()
                height = 24f.dpToPx()
                imgBack.layoutParams = this
            }
            imgBack.setOnSingleClick {
                // Unlike dismiss, dismissAllowingStateLoss does not throw if the tap arrives after
                // the host's state has been saved.
                dismissAllowingStateLoss()
            }

            // Pixel units, since getDimension already returns pixels; using sp here
            // would scale the size twice.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@LyricRewriteDialogFragment.resources.getDimension(R.dimen.font_16))
        }

        binding.templateList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = templateAdapter
        }
        binding.templateList.addOnLayoutChangeListener(
            LyricRewriteLayoutListener(this)
        )
        // Restores the highlight from the view model's query, which lives in a fragment-scoped
        // view model and so can outlast the view.
        templateAdapter.setSelectedId(viewModel.query)

        binding.imageDelete.apply {
            // Sets the starting state to match the text watcher below: an empty prompt gives a
            // disabled button at 0.4 alpha, and any text gives an enabled button at full opacity.
            isEnabled = !binding.editPrompt.text.isNullOrEmpty()
            alpha = if (isEnabled) 1f else 0.4f
        }

        binding.editPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(prompt: Editable?) {
                binding.imageDelete.isEnabled = !prompt.isNullOrEmpty()
                binding.imageDelete.alpha = if (prompt.isNullOrEmpty()) 0.4f else 1f
            }
        })

        binding.imageDelete.setOnSingleClick {
            // Clearing the text fires afterTextChanged, which also dims the button to 0.4.
            binding.editPrompt.text = null
            binding.imageDelete.isEnabled = false
        }

        // Submit sends the template and prompt to the remix page (LyricRewriteDialogAction 2).
        binding.textSubmit.setOnSingleClick {
            LyricRewriteDialogAction(this, 2).invoke()
        }

        // The rewrite box follows the keyboard (LyricRewriteDialogObserver 1).
        binding.root.addKeyboardListener {
            LyricRewriteDialogObserver(this, 1).invoke(it)
        }
    }

    override fun initData() {
        // The observer is tied to the view lifecycle, so template lists that arrive after the view
        // is destroyed never reach the adapter.
        viewModel.templatesLiveData.observe(viewLifecycleOwner) { templates ->
            templateAdapter.submitList(templates)
        }
        viewModel.loadTemplates()
    }

    /**
     * For example, tapping a template replaces whatever the user typed with that template's text,
     * and the watcher then enables the clear button.
     */
    private fun selectTemplate(item: LyricRewriteTemplateModel) {
        viewModel.query = item.id
        templateAdapter.setSelectedId(item.id)
        binding.editPrompt.setText(item.text)
        // Moves the caret to the end of the new text so further typing appends to the template.
        binding.editPrompt.setSelection(binding.editPrompt.length())
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The transparent background lets the layout's own background show instead of the
            // default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // With ADJUST_NOTHING the window is not resized for the keyboard, so the keyboard
            // listener has to move the content itself. The keyboard is also requested to be shown
            // when the dialog appears.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        // Focus is requested in a posted runnable, so it runs after the view has been attached and
        // laid out.
        binding.editPrompt.post {
            binding.editPrompt.requestFocus()

        }
    }

    companion object {
        /**
         * These are the argument bundle keys that show() uses to pass the audio id and the source
         * lyric.
         */
        const val ARG_AUDIO_ID = "rewrite_audio_id"
        const val ARG_SOURCE_LYRIC = "rewrite_source_lyric"

        fun show(
            fragmentManager: FragmentManager,
            audioId: String,
            lyric: String,
        ) {
            // The tag check stops a second copy of the dialog from being added while one is
            // already registered under this tag.
            if (fragmentManager.findFragmentByTag("LyricRewriteDialogFragment") != null) return
            val dialog = LyricRewriteDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_AUDIO_ID, audioId)
                    putString(ARG_SOURCE_LYRIC, lyric)
                }
            }
            dialog.show(fragmentManager, "LyricRewriteDialogFragment")
        }
    }
}
