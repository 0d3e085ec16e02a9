/*
 * Shows agreement HTML in a bottom-sheet dialog with cancel and confirm buttons. onInitListener
 * asks the view model to load the text, and onInitView renders each content value in the WebView
 * or shows each error as a toast. onStart sizes the sheet to 85% of the screen and locks it in
 * place, and onDestroyView releases the WebView and the callback.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.viewmodel.HotSongRemixAgreementViewModel
import com.galnelio.createmusic.databinding.DialogFragmentSunoUploadSingerAgreementBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class HotSongRemixAgreementDialogFragment : BaseBottomDialogFragment<DialogFragmentSunoUploadSingerAgreementBinding>() {
    companion object {}

    /**
     * Scoped to this fragment, so the loaded text survives configuration changes while the
     * fragment lives.
     */
    private val viewModelHolder by viewModels<HotSongRemixAgreementViewModel>()
    /**
     * Set by the host; cleared in onDestroyView so the dialog stops referencing it once its view
     * is gone.
     */
    var callback: HotSongRemixCallbackHandler? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogFragmentSunoUploadSingerAgreementBinding.inflate(inflater, container, false)
    }

    override fun onInitListener() {
        viewModelHolder.loadProtocolContent()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        isCancelable = true
        binding.wvContent.setBackgroundColor(Color.TRANSPARENT)

        // The page is static HTML: no scripts, no DOM storage, and no cache.
        binding.wvContent.settings.apply {
            javaScriptEnabled = false
            cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
            domStorageEnabled = false
            defaultTextEncodingName = "utf-8"
        }

        // Dismiss runs before the callback, so the result is delivered after the dialog is already
        // closing; cancelling by back or outside touch reports nothing. Agreeing is remembered.
        binding.tvCancel.setOnClickListener(AgreementClickListener(this, 0))
        binding.tvConfirm.setOnClickListener(AgreementClickListener(this, 1))
    }

    override fun onInitView() {
        // A null base URL loads the text as inline HTML; each new value replaces the page.
        viewModelHolder.protocolContent.observe(viewLifecycleOwner) { content ->
            binding.wvContent.loadDataWithBaseURL(
                null,
                content,
                "text/html",
                "utf-8",
                null
            )
        }

        viewModelHolder.errorMessage.observe(viewLifecycleOwner) { error ->
            ToastUtils.showShort(error)
        }
    }

    override fun onDestroyView() {
        // Destroyed before super.onDestroyView, while the binding is still reachable.
        binding.wvContent.destroy()
        callback = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            findViewById<ViewGroup>(R.id.design_bottom_sheet)?.run {
                val layoutParams = layoutParams
                // A 2000 px screen gives 1700 px, set as a fixed sheet height.
                layoutParams.height = (this@HotSongRemixAgreementDialogFragment.resources.displayMetrics.heightPixels * 0.85f).toInt()
                setLayoutParams(layoutParams)
                // With dragging off, swipes scroll the page instead of moving the sheet.
                BottomSheetBehavior.from(this).isDraggable = false
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }
}
