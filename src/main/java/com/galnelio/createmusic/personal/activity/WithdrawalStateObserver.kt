/*
 * Reacts to values observed on the withdrawal page, with one branch per mode that casts the
 * incoming value to the type its mode expects. A value of another type throws ClassCastException,
 * so each instance must only receive its own mode's type. Modes 0 and 1 map the Alipay binding
 * state and the withdrawal application state onto the activity's busy flags and toasts. On
 * success, both modes ask the view model to reload the withdrawal info. Mode 2 hands an auth
 * result to the activity on the UI thread. Mode 3 writes the withdrawal info into the page's texts
 * and visibilities, and any other mode toggles the not-purchased view.
 */
package com.galnelio.createmusic.personal.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.databinding.DialogWithdrawalSuccessBinding
import com.galnelio.createmusic.personal.dialog.ActionClickListener
import com.galnelio.createmusic.personal.dialog.WithdrawalSuccessDialog
import com.galnelio.createmusic.personal.model.WithdrawalInfo
import com.galnelio.createmusic.personal.viewmodel.AlipayBindingState
import com.galnelio.createmusic.personal.viewmodel.ApplyWithdrawalState
import com.galnelio.createmusic.weight.CTMToast

/**
 * 观察者实现类 - 用于替代Lambda表达式（Java兼容）
 * 按 mode 区分提现页面的各个回调
 */
class WithdrawalStateObserver(
    private val activity: WithdrawalActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            // 处理支付宝绑定状态变化
            0 -> {
                val state = value as AlipayBindingState
                when (state) {
                    AlipayBindingState.Loading -> {
                        // Binding drives setSubmitting, while the withdrawal application below
                        // drives setLoading instead.
                        activity.setSubmitting(true)
                    }

                    is AlipayBindingState.Success -> {
                        activity.setSubmitting(false)
                        CTMToast.showStyledToast("支付宝绑定成功")
                        // The info is reloaded only after a successful bind, so an error leaves
                        // the shown account as it was.
                        activity.withdrawalViewModel.loadWithdrawalInfo()
                    }

                    is AlipayBindingState.Error -> {
                        activity.setSubmitting(false)
                        CTMToast.showOtherStyledToast(state.message)
                    }
                }
            }

            // 处理申请提现状态变化
            1 -> {
                val state = value as ApplyWithdrawalState
                when (state) {
                    ApplyWithdrawalState.Loading -> {
                        activity.setLoading(true)
                    }

                    is ApplyWithdrawalState.Success -> {
                        activity.setLoading(false)
                        activity.binding.editAmount.clearFocus()

                        // 将标志位设置为0
                        CommonStore.releaseIncomeArrivedDialogAvailable = 0L

                        // 弹出提现成功弹窗
                        val dialog = WithdrawalSuccessDialog(activity)
                        // The layout is inflated with the dialog's own inflater and then set as
                        // its content, so the confirm button belongs to this dialog.
                        val dialogBinding = DialogWithdrawalSuccessBinding.inflate(dialog.layoutInflater)
                        // The window is only styled when it is not null; it then gets a
                        // transparent background and dims what lies behind it to 0.7.
                        dialog.window?.let {
                            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            it.setDimAmount(0.7f)
                            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        }
                        dialog.setContentView(dialogBinding.root)
                        dialog.setCanceledOnTouchOutside(false)
                        dialogBinding.textConfirm.setOnClickListener(ActionClickListener(dialog, 0))
                        dialog.show()
                        // The reload is requested right after show, without waiting for the dialog
                        // to close.
                        activity.withdrawalViewModel.loadWithdrawalInfo()
                    }

                    is ApplyWithdrawalState.Error -> {
                        activity.setLoading(false)
                        CTMToast.showOtherStyledToast(state.message)
                    }
                }
            }

            // 在主线程处理回调结果
            2 -> {
                val result = value as Result<*>
                // The result may arrive off the main thread, so handleAuthResult is posted to it;
                // runOnUiThread runs it at once if the call is already on the main thread.
                activity.runOnUiThread {
                    activity.handleAuthResult(result)
                }
            }

            // 处理提现信息变化
            3 -> {
                val withdrawalInfo = value as WithdrawalInfo
                activity.withdrawalInfo = withdrawalInfo
                activity.binding.textAvailable.text = WithdrawalActivity.formatYuan(withdrawalInfo.available)
                activity.binding.textTotalEarnings.text =
                    WithdrawalActivity.formatYuan(withdrawalInfo.totalEarnings)
                activity.binding.textWithdrawn.text = WithdrawalActivity.formatYuan(withdrawalInfo.withdrawn)
                activity.binding.textWithdrawing.text =
                    activity.getString(
                        R.string.withdrawal_record_process,
                        WithdrawalActivity.formatYuan(withdrawalInfo.withdrawing)
                    )
                // The in-progress line shows only for a withdrawing amount above 0; 0 or a
                // negative amount hides it.
                activity.binding.textWithdrawing.visibility =
                    if (withdrawalInfo.withdrawing > 0L) View.VISIBLE else View.GONE
                val bind = WithdrawalActivity.isAccountBound(withdrawalInfo.alipayAccount)
                // When the account is bound, the label tries a non-blank nickname, then a
                // non-blank user id, then the open id even if it is blank, and finally an empty
                // string. For example, nickname " " and user id "abc" show "abc".
                activity.binding.textAlipayAccount.text = if (bind) {
                    withdrawalInfo.alipayAccount?.nickName?.takeIf { it.isNotBlank() }
                        ?: (withdrawalInfo.alipayAccount?.alipayUserId?.takeIf { it.isNotBlank() }
                            ?: withdrawalInfo.alipayAccount?.alipayOpenId
                            ?: "")
                } else {
                    "立即绑定支付宝"
                }
                // The arrow shows only when no account is bound, beside the bind prompt text.
                activity.binding.imgAlipayAccountArrow.visibility = if (bind) View.GONE else View.VISIBLE
            }

            // 处理未购买提示的显示
            else -> {
                // A true value shows the not-purchased view, and false hides it.
                val notPurchased = value as Boolean?
                activity.binding.viewNotPurchased.visibility = if (notPurchased!!) View.VISIBLE else View.GONE
            }
        }
    }
}
