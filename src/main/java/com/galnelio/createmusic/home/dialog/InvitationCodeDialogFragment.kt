/*
 * Dialog that collects an eight-character invitation code and sends it to the view model for
 * verification. During setup the field is first filled from the "key_text" argument, then replaced
 * by the clipboard's first item when that text fully matches codePattern. Confirm checks the field
 * against the same pattern before calling verifyInvitationCode. Any value posted to verifyResult
 * closes the dialog.
 */
package com.galnelio.createmusic.home.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseDialogFragment
import com.galnelio.createmusic.databinding.FragmentInvitationCodeBinding
import com.galnelio.createmusic.home.viewmodel.InvitationCodeViewModel
import com.galnelio.createmusic.utils.UiUtil

class InvitationCodeDialogFragment :
    BaseDialogFragment<FragmentInvitationCodeBinding, InvitationCodeViewModel>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentInvitationCodeBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<InvitationCodeViewModel> {
        return InvitationCodeViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        val text = arguments?.getString("key_text")
        viewBinding.editInvitationCode.setText(text)
        viewBinding.editInvitationCode.filters = arrayOf(InputFilter.LengthFilter(8))
        val cbx = requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = cbx.primaryClip
        // Only the first clip item is read, and it replaces the argument text only if it is
        // exactly eight allowed characters, e.g. "Ab3dE7kP" but not "Ab3dE7kP9".
        if (clipData?.itemCount ?: 0 > 0) {
            if (cbx.hasPrimaryClip()) {
                val clipText = clipData?.getItemAt(0)?.text
                if (clipText != null && clipText.matches(codePattern)) {
                    viewBinding.editInvitationCode.setText(clipText)
                }
            }
        }
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.btnConfirm.setOnClickListener {
            val code = viewBinding.editInvitationCode.text
            // An empty field is ignored without feedback; a non-empty one that fails the pattern
            // shows a toast and is not sent.
            if (code.isNullOrEmpty()) {
                return@setOnClickListener
            }
            if (!code.matches(codePattern)) {
                Toast.makeText(requireContext(), "请输入8位邀请码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            viewModel.verifyInvitationCode(code.toString())
        }
    }

    override fun observeData() {
        // The emitted value is never inspected, so any result, whatever it holds, dismisses the
        // dialog.
        viewModel.verifyResult.observe(this) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let {
            it.setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.colorDlgBG))
            val params = it.attributes
            params.gravity = Gravity.CENTER
            // Width is three quarters of the screen width, e.g. 1080 px gives 810, while height
            // follows the content.
            params.width =
                (UiUtil.getScreenWidth(requireContext()) * 3.0f / 4).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
            // A transparent window background leaves only the layout's own drawing visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        viewBinding.editInvitationCode.requestFocus()
        // Focus goes to the code field first, so the keyboard shown here types into it.
        dialog?.window?.let {
            WindowCompat.getInsetsController(it, viewBinding.editInvitationCode).show(WindowInsetsCompat.Type.ime())
        }
    }

    companion object {
        /**
         * Exactly eight characters: a to z and A to Z without i, l and o in either case, plus
         * digits 1 to 9, with 0 excluded.
         */
        val codePattern = Regex("^[abcdefghjkmnpqrstuvwxyzABCDEFGHJKMNPQRSTUVWXYZ1-9]{8}$")
    }
}
