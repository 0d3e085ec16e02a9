/*
 * Bottom-sheet dialog that asks the user to accept an accompaniment upload agreement. The
 * agreement title inside the prompt is a clickable span that opens the agreement in WebActivity.
 * The agree and disagree buttons share one listener class and are told apart by a type number.
 */
package com.galnelio.createmusic.home.fragment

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
import com.galnelio.createmusic.databinding.DialogFragmentUploadAccompanyAgreementBinding

class UploadAccompanyAgreementDialogFragment : BaseBottomDialogFragment<DialogFragmentUploadAccompanyAgreementBinding, BaseViewModel>() {

    companion object {}

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return DialogFragmentUploadAccompanyAgreementBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The span runs from index 3 up to, but not including, 13, which covers the bracketed
        // title including both brackets, so any change to this text requires new indices.
        val agreementText = SpannableString("您同意《音控伴奏上传协议》").apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.launch(
                        requireContext(),
                        "https://activity.app.example/#/rule-page?pageId=1"
                    )
                }

                // Draws the title in the app's orange color and removes the default link
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.orange_ffa200)
                    ds.isUnderlineText = false // 去掉下划线
                }
            }, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would do nothing.
        viewBinding.textAgreement.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.textAgreement.text = agreementText
        // Both buttons share one listener class; type 0 (disagree) only closes, 1 agrees and continues.
        viewBinding.textAgree.setOnClickListener(UploadAgreementClickListener(this@UploadAccompanyAgreementDialogFragment, 1))
        viewBinding.textDisagree.setOnClickListener(UploadAgreementClickListener(this@UploadAccompanyAgreementDialogFragment, 0))
    }
}
