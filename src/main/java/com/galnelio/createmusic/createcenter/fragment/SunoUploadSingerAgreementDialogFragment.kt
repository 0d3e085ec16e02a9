/*
 * Loads and shows the singer upload agreement in a bottom sheet sized to 85% of the screen that
 * cannot be dragged. onInitListener asks the view model for the protocol content. onInitView sends
 * the content LiveData into the WebView through FragmentStateConsumer. It sends the error LiveData
 * to a toast after cancelling any loading indicator. Both buttons hand off to
 * SingerAgreementClickListener, and the listener field is cleared along with the view.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.view.BooleanResultCallback
import com.galnelio.createmusic.createcenter.viewmodel.SunoUploadSingerAgreementViewModel
import com.galnelio.createmusic.databinding.DialogFragmentSunoUploadSingerAgreementBinding
import com.galnelio.createmusic.weight.CTMToast
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom-sheet dialog that shows the singer upload agreement in a WebView; the URL comes from the
 * view model; agreeing is remembered and reported to the listener.
 */
class SunoUploadSingerAgreementDialogFragment : BaseBottomDialogFragment<DialogFragmentSunoUploadSingerAgreementBinding>() {

    // 页面操作监听器
    var listener: BooleanResultCallback? = null

    /**
     * viewModels returns a Lazy, so the view model is created on the first .value access, here in
     * onInitListener.
     */
    val viewModel = viewModels<SunoUploadSingerAgreementViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentSunoUploadSingerAgreementBinding {
        return DialogFragmentSunoUploadSingerAgreementBinding.inflate(inflater, container, false)
    }

    override fun onInitListener() {
        // The request starts here, and its results reach the screen only through the content and
        // error observers set up in onInitView.
        viewModel.value.getProtocolContent()
    }


    override fun onInitData(savedInstanceState: Bundle?) {
        // Back and outside taps may close the sheet, even though dragging is turned off in
        // onStart.
        isCancelable = true

        // WebView
        binding!!.webView.apply {
            // Transparent, so the sheet's own background shows behind the page.
            setBackgroundColor(Color.TRANSPARENT)
            settings.apply {
                // JavaScript and DOM storage are off, the WebView's cache is bypassed, and utf-8
                // is used for content that names no encoding.
                javaScriptEnabled = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = false
                defaultTextEncodingName = "utf-8"
            }
        }

        // 不同意 / 同意: SingerAgreementClickListener dismisses, remembers an agreement and tells
        // the listener.
        binding!!.disagreeButton.setOnClickListener(SingerAgreementClickListener(this, 0))
        binding!!.agreeButton.setOnClickListener(SingerAgreementClickListener(this, 1))
    }

    override fun onInitView() {
        // 协议内容 (HTML) goes into the WebView (FragmentStateConsumer's last case).
        viewModel.value.content.observe(viewLifecycleOwner, Observer(FragmentStateConsumer(this, 9)::invoke))
        // The loading indicator is cancelled before the toast, so a failed fetch doesn't leave it
        // showing.
        viewModel.value.error.observe(viewLifecycleOwner, Observer { message ->
            CommonUtils.cancelLoading()
            CTMToast.showOtherStyledToast(message.toString())
        })
    }

    override fun onDestroyView() {
        // Destroying the WebView frees its resources. Nulling listener stops the dialog from
        // keeping a reference to the caller once its view is gone.
        binding!!.webView.destroy()
        listener = null
        super.onDestroyView()
    }

    /**
     * 设置成屏幕高度的85%
     */
    override fun onStart() {
        super.onStart()
        // If the dialog or its design_bottom_sheet view is missing, sizing and the drag lock are
        // skipped.
        dialog?.let { dialog ->
            val bottomSheet = dialog.findViewById<ViewGroup>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val layoutParams = sheet.layoutParams
                // For example, a 2400 px tall display gives a 2040 px sheet.
                layoutParams.height = (resources.displayMetrics.heightPixels * 0.85f).toInt()
                sheet.layoutParams = layoutParams

                val behavior = BottomSheetBehavior.from(sheet)
                // With dragging off, the sheet can't be swiped shut, so it closes only through the
                // buttons, back or an outside tap.
                behavior.isDraggable = false
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    companion object {}

}
