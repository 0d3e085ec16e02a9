/*
 * Bottom dialog asking the user to accept a local file upload agreement: part of the sentence is
 * made tappable to open the agreement page in WebActivity, and the two buttons pass codes 1 and 0
 * to AgreementClickListener. No view model logic is used beyond the base BaseViewModel.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.DialogFragmentUploadLocalWorkAgreementBinding

class UploadLocalWorkAgreementDialogFragment : BaseBottomDialogFragment<DialogFragmentUploadLocalWorkAgreementBinding, BaseViewModel>() {

    companion object {}

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return DialogFragmentUploadLocalWorkAgreementBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 设置协议文本
        val agreementText = "您同意《示例本地文件上传协议》"
        val spannableString = SpannableString(agreementText)

        // 设置可点击的协议部分（前面的"您同意"不可点击）
        val clickableStart = 3  // "您同意"后面开始可点击
        // The sentence is 15 characters long, so the span covers indices 3 to 15 and includes both
        // book-title marks.
        val clickableEnd = agreementText.length

        val agreementClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.launch(requireContext(), "https://activity.app.example/#/rule-page?pageId=1")
            }

            // Paints the tappable part in the color_FFE3067D resource color and removes the
            // default underline, keeping the other paint settings from super.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_FFE3067D)
                ds.isUnderlineText = false
            }
        }
        
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
        spannableString.setSpan(
            agreementClickSpan,
            clickableStart,
            clickableEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // 设置到TextView
        binding.agreementText.apply {
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
            // onClick would never run.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString)
        }
        
        // 同意 records the agreement and opens the local music list; 取消 only closes.
        binding.confirmButton.setOnClickListener(AgreementClickListener(this, 1))
        binding.cancelButton.setOnClickListener(AgreementClickListener(this, 0))
    }
}
