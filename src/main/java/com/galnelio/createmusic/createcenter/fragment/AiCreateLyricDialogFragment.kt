/*
 * Shows a bottom-anchored, non-cancelable input dialog for text used to generate lyrics, opened
 * through showDialog with an analytics source in its arguments. onInitData styles the window, and
 * a TextWatcher then updates a length counter and the delete icon on every edit. The generate
 * button hands non-blank input to AiCreateLyricDialogActions, while close and blank-area clicks
 * only dismiss. The view model comes from the host activity. Focus is requested in onStart so the
 * always-visible keyboard targets the field.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.createcenter.viewmodel.CreateAiMusicByLyricViewModel
import com.galnelio.createmusic.databinding.DialogAiCreateLyricBinding
import com.galnelio.createmusic.utils.ext.setOnBlankClickListener
import com.galnelio.createmusic.utils.ext.setOnSafeClickListener
import com.galnelio.createmusic.utils.ext.setVisible

//description: AI生成歌词Dialog

class AiCreateLyricDialogFragment : BaseDialogFragment<DialogAiCreateLyricBinding>() {
    companion object {
        fun showDialog(fragmentManager: FragmentManager, source: String) {
            val dialog = AiCreateLyricDialogFragment()
            // The source travels in the dialog's arguments under the key "analytics_source".
            dialog.arguments = bundleOf("analytics_source" to source)
            // The fixed tag lets the fragment manager look the dialog up again with
            // findFragmentByTag.
            dialog.show(fragmentManager, "AiCreateLyricDialogFragment")
        }
    }

    /**
     * activityViewModels scopes the model to the host activity, so it is the same instance that
     * other fragments of that activity obtain the same way.
     */
    val viewModel by activityViewModels<CreateAiMusicByLyricViewModel>()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // Inflated detached from the parent; sizing comes from the window setup in onInitData.
        return DialogAiCreateLyricBinding.inflate(inflater, null, false)
    }

    override fun shouldUseDefaultWindow(): Boolean = false

    var position = 0
    override fun onInitData(savedInstanceState: Bundle?) {
        // With both turned off, back presses and touches outside the window don't cancel the
        // dialog, so it closes through its own close and blank-area handlers.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Hidden up front because the watcher only updates the icon after an edit.
        binding.ivDelete.setVisible(false)

        val window: Window? = dialog?.window
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            // The keyboard neither resizes nor pans this window and is requested whenever the
            // window gains focus.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The counter is recomputed after every edit, including setText calls, e.g. 12
                // typed characters give "12/500".
                binding.tvErrorHint.text = "${editable?.length}/500"
                if (!editable.isNullOrEmpty()) binding.ivDelete.setVisible(true)
                else binding.ivDelete.setVisible(false)
            }
        })
        binding.ivClose.setOnSafeClickListener { dismissAllowingStateLoss() }
        // Setting empty text runs afterTextChanged, which resets the counter to "0/500" and hides
        // this icon.
        binding.ivDelete.setOnSafeClickListener { binding.etContent.setText("") }
        binding.tvAiCreateLyric.setOnSafeClickListener {
            // Empty or whitespace-only text is ignored and the dialog stays open; otherwise
            // AiCreateLyricDialogActions 2 sends the text to createLyric and dismisses.
            if (binding.etContent.text.isNullOrBlank()) return@setOnSafeClickListener
            AiCreateLyricDialogActions(this, 2).invoke()
        }
        // Dismisses without sending anything, like the close icon.
        binding.root.setOnBlankClickListener { dismissAllowingStateLoss() }
    }

    override fun onStart() {
        super.onStart()
        // Posted so that focus is requested after super.onStart has shown the dialog.
        binding.etContent.post {
            binding.etContent.requestFocus()
        }
    }
}
