package com.galnelio.createmusic.createcenter.dialog

import android.graphics.Typeface
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.event.SunoSingerMemberPaySuccessEvent
import com.galnelio.createmusic.createcenter.viewmodel.LyricLanguageViewModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.personal.model.MemberProductModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Routes one callback by kind: 0 payment result, 1 product data, 2 order created, 3 order failure,
 * any other value lyric-language UI state. Each branch casts fragment and p1 to the type that kind
 * expects.
 */
class DialogEventHandler(
    val fragment: BaseBottomDialogFragment<*>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (fragment as SunoSingerRegistMemberDialogFragment)
                // Acts only while a payment is pending, so a repeated result neither dismisses
                // twice nor posts the success event twice.
                if (fragment.waitingPayment) {
                    // Cleared before dismissing so a later call is ignored.
                    fragment.waitingPayment = false
                    fragment.dismissAllowingStateLoss()
                    LiveEventBus.get(SunoSingerMemberPaySuccessEvent::class.java)
                        .post(SunoSingerMemberPaySuccessEvent())
                }
                Unit
            }

            1 -> {
                (fragment as SunoSingerRegistMemberDialogFragment).binding!!.vipBottomActionView.setData(p1 as MemberProductModel)
            }

            2 -> {
                (fragment as SunoSingerRegistMemberDialogFragment)
                // The order has arrived, so the button's loading ends and the reference is dropped
                // before WeChat pay opens.
                fragment.actionButton?.stopLoading()
                fragment.actionButton = null
                WeChatShareManager.getInstance().pay(p1 as WechatOrderModel)
            }

            3 -> {
                (fragment as SunoSingerRegistMemberDialogFragment)
                fragment.actionButton?.stopLoading()
                fragment.actionButton = null
                // On failure no payment is pending, so a later kind-0 call does nothing.
                fragment.waitingPayment = false
                CTMToast.showOtherStyledToast(p1 as String)
            }

            else -> {
                val uiState = p1 as LyricLanguageViewModel.UiState
                (fragment as LyricLanguageDialogFragment)
                if (uiState.isTranslating) {
                    fragment.binding!!.loadingView.startLoading()
                } else {
                    fragment.binding!!.loadingView.stopLoading()
                }

                // Resets text and scroll only when the lyric changed; otherwise each state update
                // would jump the scroll back to the top.
                if (fragment.binding!!.textLyric.text.toString() != uiState.preview.lyric) {
                    fragment.binding!!.textLyric.setText(uiState.preview.lyric)
                    fragment.binding!!.scrollLyric.scrollTo(0, 0)
                }

                fragment.languageViews.forEach { view ->
                    view.isSelected = view.tag == uiState.selectedLanguage
                    view.setTypeface(
                        null,
                        if (view.isSelected) Typeface.BOLD else Typeface.NORMAL
                    )
                }

                // Confirm needs a chosen language and no translation in progress; otherwise it is
                // dimmed to 0.4 alpha.
                val enableConfirm = !uiState.isTranslating && uiState.selectedLanguage != null
                fragment.binding!!.textConfirm.isEnabled = enableConfirm
                fragment.binding!!.textConfirm.alpha = if (enableConfirm) 1.0f else 0.4f

                when {
                    uiState.error != null -> {
                        CTMToast.showOtherStyledToast(uiState.error)
                        // 错误提示后清除错误状态
                        val liveData = fragment.viewModel.uiStateLiveData
                        val currentState = liveData.value
                        liveData.value = currentState?.copy(error = null)
                    }
                }
            }
        }


    }
}
