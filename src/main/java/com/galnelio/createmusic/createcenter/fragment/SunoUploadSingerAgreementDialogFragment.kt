package com.galnelio.createmusic.createcenter.fragment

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
 * view model, and both buttons only dismiss.
 */
class SunoUploadSingerAgreementDialogFragment : BaseBottomDialogFragment<DialogFragmentSunoUploadSingerAgreementBinding>() {

    // 页面操作监听器
    var listener: BooleanResultCallback? = null

    val viewModel = viewModels<SunoUploadSingerAgreementViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentSunoUploadSingerAgreementBinding {
        return DialogFragmentSunoUploadSingerAgreementBinding.inflate(inflater, container, false)
    }

    override fun onInitListener() {
        // Loading starts here, while the results are observed in onInitView, so what reaches
        // agreementLiveData depends on how it delivers values posted before observation.
        viewModel.value.loadAgreement()
    }


    override fun onInitData(savedInstanceState: Bundle?) {
        isCancelable = true

        // WebView
        binding!!.webView.apply {
            // Color 0 is fully transparent, so the sheet's own background shows behind the page.
            setBackgroundColor(0)
            settings.apply {
                // Scripts and DOM storage stay off and nothing is cached, so every open fetches a
                // fresh copy of the agreement as static content.
                javaScriptEnabled = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = false
                defaultTextEncodingName = "utf-8"
            }
        }

        // 不同意
        binding!!.disagreeButton.setOnClickListener {
            this@SunoUploadSingerAgreementDialogFragment.dismiss()
        }

        // 同意
        binding!!.agreeButton.setOnClickListener {
            this@SunoUploadSingerAgreementDialogFragment.dismiss()
        }
    }

    override fun onInitView() {
        // 隐私协议URL
        viewModel.value.agreementLiveData.observe(viewLifecycleOwner, Observer { dialogButtonEvent ->
            when (dialogButtonEvent) {
                is ShowErrorEvent -> {
                    CommonUtils.cancelLoading()
                    CTMToast.showOtherStyledToast("数据获取失败")
                }

                is SunoHintErrorEvent -> {
                    CommonUtils.cancelLoading()
                    CTMToast.showOtherStyledToast(dialogButtonEvent.data)
                }

                is GetSingerAgreementSuccessEvent -> {
                    dialogButtonEvent.data.apply {
                        CommonUtils.cancelLoading()
                        // The WebView is only loaded on success; on either error event the view
                        // stays blank and a toast is shown.
                        binding!!.webView.loadUrl(agreementUrl)
                    }
                }
            }
        })

        viewModel.value.resultLiveData.observe(viewLifecycleOwner, Observer { it ->
            when (it) {
                is SunoHintErrorEvent -> {
                    CommonUtils.cancelLoading()
                    CTMToast.showOtherStyledToast(it.data)
                }
            }
        })
    }

    override fun onDestroyView() {
        // Destroy the WebView before super tears down the view; the binding must still be non-null
        // here or this line throws.
        binding!!.webView.destroy()
        listener = null
        super.onDestroyView()
    }

    /**
     * 设置成屏幕高度的85%
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val bottomSheet = dialog.findViewById<ViewGroup>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val layoutParams = sheet.layoutParams
                // Example: on a 2400 px tall screen the sheet is 2040 px high.
                layoutParams.height = (resources.displayMetrics.heightPixels * 0.85f).toInt()
                sheet.layoutParams = layoutParams

                val behavior = BottomSheetBehavior.from(sheet)
                // Dragging is off so the sheet can't be swiped away or resized; it closes through
                // the buttons, back, or an outside touch.
                behavior.isDraggable = false
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    companion object

}
