/*
 * Shows a bottom-anchored text editor dialog. onInitData styles the window, fills the field from
 * the arguments and wires the buttons. A TextWatcher keeps the delete icon in step with the field.
 * Close and blank-area clicks only dismiss, while Save publishes a result to the parent fragment
 * manager before dismissing. Focus is requested in onStart so the always-visible soft keyboard
 * targets the field.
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
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.databinding.DialogAddRequirementsBinding
import com.galnelio.createmusic.utils.ext.setOnBlankClickListener
import com.galnelio.createmusic.utils.ext.setOnSafeClickListener
import com.galnelio.createmusic.utils.ext.setVisible

/**
 * Bottom-anchored editor dialog: it reads "value" and "hint" from its arguments and posts the
 * trimmed text back to the parent under "add_requirements".
 */
class AddRequirementsDialogFragment : BaseDialogFragment<DialogAddRequirementsBinding>() {
    companion object {}

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // The parent argument is ignored and the root is inflated detached; width, height and
        // gravity come from the window setup in onInitData instead.
        return DialogAddRequirementsBinding.inflate(inflater, null, false)
    }
    //不使用默认
    override fun shouldUseDefaultWindow(): Boolean {
        return false
    }
    override fun onStart() {
        super.onStart()
        // Posting delays requestFocus until after onStart returns, by which time super.onStart has
        // shown the dialog window.
        binding.etContent.post {
            binding.etContent.requestFocus()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        val window: Window? = dialog?.window
        window?.run{
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // ADJUST_NOTHING keeps the window from resizing or panning for the keyboard, and
            // STATE_ALWAYS_VISIBLE asks for the keyboard whenever the window takes focus.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        // requireArguments throws IllegalStateException if no bundle was set; a missing "value"
        // falls back to an empty field.
        val content = requireArguments().getString("value") ?: ""
        // The hint is read as an Int and passed to setHint(Int), which treats it as a string
        // resource id.
        val hint = requireArguments().getInt("hint")

        binding.etContent.setHint(hint)
        binding.etContent.setText(content)
        // The icon's first state matches the prefilled text, e.g. "abc" shows it and "" hides it;
        // later edits are tracked by the watcher below.
        binding.ivDelete.setVisible(content.isNotEmpty())

        binding.ivDelete.setOnSafeClickListener {
            // Clearing the text fires afterTextChanged with empty text, which hides this icon
            // again.
            binding.etContent.setText("")
        }
        binding.ivClose.setOnSafeClickListener {
            // Closes without posting a result; dismissAllowingStateLoss also works after the
            // host's state has been saved.
            dismissAllowingStateLoss()
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                binding.ivDelete.setVisible(!editable.isNullOrEmpty())
            }
        })
        // Example: input "  pop  " reaches the listener as "pop".
        binding.tvSave.setOnSafeClickListener {
            // The result goes to parentFragmentManager, so the listener must be registered there
            // under this same key (CustomMusicInputView's "add_requirements"); trimmed blank input
            // is sent as an empty string.
            parentFragmentManager.setFragmentResult(
                "add_requirements",
                bundleOf("value" to binding.etContent.text.toString().trim())
            )
            dismissAllowingStateLoss()
        }

        // Dismisses without posting a result, like the close icon.
        binding.root.setOnBlankClickListener {
            dismissAllowingStateLoss()
        }
    }

}
