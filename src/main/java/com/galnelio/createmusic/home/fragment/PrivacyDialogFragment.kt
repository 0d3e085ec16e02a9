/*
 * A bottom dialog asks the user to accept the agreement and privacy texts before the app goes on.
 * Confirm records the agreement and initialises the SDKs. When the host is SplashActivity, it also
 * works out MSA device-id support for a SplashResultCallback and then calls
 * onPrivacyInteractionListener. Cancel closes the host activity. Results of the MSA setup are
 * cached in MsaDeviceIdHelper fields, so a later attempt reports the stored answer. The body text
 * has two clickable spans that open the policy pages in WebActivity.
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.media3.common.SeekOrDeviceIdListener
import com.bun.miitmdid.core.MdidSdkHelper
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.BaseBottomDialogFragment
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.common.helper.MsaDeviceIdHelper
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.home.activity.SplashActivity
import com.galnelio.createmusic.home.activity.SplashResultCallback

open class PrivacyDialogFragment : BaseBottomDialogFragment() {

    /**
     * Called only on confirm, and only when the host is SplashActivity.
     */
    var onPrivacyInteractionListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_dialog_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // Back press and outside touches are disabled, so the two buttons are the only way
            // out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // The agreement is saved before initSdks runs.
            CommonStore.isPrivacyAgree = true
            CTMApplication.instance.initSdks()
            // The device id lookup and the splash flow run only when the host is SplashActivity;
            // the dialog is dismissed either way.
            (activity as? SplashActivity)?.apply {
                val splashActivity = this
                val appContext = splashActivity.applicationContext
                val callback = SplashResultCallback(splashActivity, 1)
                // Device id via the MSA SDK; every failure reports false to the callback
                run initMsa@{
                    // A cached result from an earlier attempt is reported again without loading
                    // anything.
                    if (MsaDeviceIdHelper.hasResult) {
                        callback.invoke(MsaDeviceIdHelper.isSupported)
                        return@initMsa
                    }
                    if (!MsaDeviceIdHelper.isLibraryLoaded) {
                        try {
                            // A failed load sets hasResult below, so later attempts report false
                            // from the cache instead of loading again.
                            System.loadLibrary("msaoaidsec")
                            MsaDeviceIdHelper.isLibraryLoaded = true
                        } catch (e: UnsatisfiedLinkError) {
                            e.printStackTrace()
                            MsaDeviceIdHelper.isLibraryLoaded = false
                        }
                    }
                    if (!MsaDeviceIdHelper.isLibraryLoaded) {
                        MsaDeviceIdHelper.hasResult = true
                        MsaDeviceIdHelper.isSupported = false
                        callback.invoke(false)
                        return@initMsa
                    }
                    try {
                        if (!MsaDeviceIdHelper.isCertInit) {
                            val cert = MsaDeviceIdHelper.readCert(appContext)
                            // An empty certificate ends the attempt with false and caches that
                            // result.
                            if (cert.isEmpty()) {
                                MsaDeviceIdHelper.hasResult = true
                                MsaDeviceIdHelper.isSupported = false
                                callback.invoke(false)
                                return@initMsa
                            }
                            // isCertInit keeps InitCert's return value, so a false result makes
                            // the next uncached attempt read and initialise the certificate again.
                            MsaDeviceIdHelper.isCertInit = MdidSdkHelper.InitCert(appContext, cert)
                        }
                        // A 2000 ms timeout is set before InitSdk is called.
                        MdidSdkHelper.setGlobalTimeout(2000L)
                        val code = try {
                            MdidSdkHelper.InitSdk(appContext.applicationContext, true, true, true, true, SeekOrDeviceIdListener(callback, 18))
                        } catch (e: UnsatisfiedLinkError) {
                            e.printStackTrace()
                            MsaDeviceIdHelper.hasResult = true
                            MsaDeviceIdHelper.isSupported = false
                            callback.invoke(false)
                            return@initMsa
                        }
                        // The code returned by InitSdk goes to handleInitCode together with the
                        // callback.
                        MsaDeviceIdHelper.handleInitCode(code, callback)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        MsaDeviceIdHelper.hasResult = true
                        MsaDeviceIdHelper.isSupported = false
                        callback.invoke(false)
                    }
                }
                //啟動廣告
                onPrivacyInteractionListener?.invoke()
            }
            // Dismissed whether or not the host is SplashActivity.
            dismiss()
        }

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // Declining closes the host activity as well as the dialog.
            dismiss()
            requireActivity().finish()
        }

        val textV = view.findViewById<AppCompatTextView>(R.id.tv_privacy_content)
        val ssb = SpannableString("我们依据《音控用户协议》和《音控隐私政策》来帮助您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的相关权利")
        // Span ends are exclusive: 4..12 covers indices 4 to 11, the first bracketed title with
        // its marks, and 13..21 covers the second. Editing the text means recomputing both ranges.
        ssb.setSpan(onClickableSpan("https://www.legal-pages.example/agreement"), 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(onClickableSpan("https://www.legal-pages.example/privacy/"), 13, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the spans would be drawn but would not react to taps.
        textV.movementMethod = LinkMovementMethod.getInstance()
        textV.text = ssb

    }

    private fun onClickableSpan(url: String?): ClickableSpan {
        return object: ClickableSpan() {
            override fun onClick(view: View) {
                // requireContext throws if the fragment is detached when the link is tapped.
                WebActivity.launch(requireContext(), url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links take the theme_bt colour with no underline, replacing the default link
                // style.
                ds.color = ContextCompat.getColor(requireContext(), R.color.theme_bt)
                ds.isUnderlineText = false
            }
        }
    }

    interface OnClickPrivacyDialogListener {
    }
}
