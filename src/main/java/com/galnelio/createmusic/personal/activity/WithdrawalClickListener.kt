/*
 * Dispatches the withdrawal screen's clicks by action code. Code 0 opens earnings detail, 1 shows
 * the rules dialog, 2 opens the withdrawal records, 3 starts Alipay binding, and 4 checks and
 * submits a withdrawal. Any other code opens MainActivity on the market. Binding and submission
 * each check an activity flag before starting their asynchronous call, so a repeated tap while one
 * is running does nothing.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.galnelio.createmusic.databinding.DialogWithdrawalRulesBinding
import com.galnelio.createmusic.home.activity.MainActivity
import com.galnelio.createmusic.personal.dialog.WithdrawalRulesDialog
import com.galnelio.createmusic.personal.helper.AlipayAuthManager
import com.galnelio.createmusic.weight.CTMToast
import kotlin.text.toBigDecimalOrNull

class WithdrawalClickListener(
    val activity: WithdrawalActivity, val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.startActivity(Intent(activity, EarningsDetailActivity::class.java))
            }

            1 -> {
                val dialog = WithdrawalRulesDialog(activity)
                // The layout is inflated with the dialog's own inflater. The window is made
                // transparent and dimmed to 0.7, so only the layout's drawn shape shows over the
                // screen.
                val binding = DialogWithdrawalRulesBinding.inflate(dialog.layoutInflater)
                dialog.window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setDimAmount(0.7f)
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                dialog.setContentView(binding.root)
                // Touching outside does not close the dialog; only the confirm button does.
                dialog.setCanceledOnTouchOutside(false)
                binding.tvConfirm.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }

            2 -> {
                activity.startActivity(Intent(activity, WithdrawalRecordActivity::class.java))
            }

            3 -> {
                val account = (activity.withdrawalInfo?.alipayAccount)
                if (WithdrawalActivity.isAccountBound(account)) {
                    CTMToast.show("已绑定支付宝账号")
                    return
                }
                if (!activity.isAuthorizing) {
                    // The authorizing state is set before the call, so a second tap during
                    // authorization is ignored. The result goes to WithdrawalStateObserver with
                    // action 2.
                    activity.updateAuthState(true)
                    AlipayAuthManager.auth(activity, WithdrawalStateObserver( activity,2))
                }
            }

            4 -> {
                // Empty or non-numeric text gives a null amount, which is later reported as an
                // invalid amount.
                val amount =
                    activity.getBinding().etAmount.text?.toString()
                        ?.toBigDecimalOrNull()
                val info = activity.withdrawalInfo
                // 元转换为分，无法精确转换时视为无效金额
                val amountCents = amount?.movePointRight(2)
                    ?.let { runCatching { it.longValueExact() }.getOrNull() }
                when {
                    // Checks run in order, and only the first failure shows a toast. For example,
                    // "12.5" becomes 1250 cents, passes the 100 to 50000 range, and is then
                    // compared with info.available, which is therefore taken to be in cents.
                    // "0.999" becomes 99.9, which is not an exact long, so it is reported as
                    // invalid.
                    info == null -> {
                        CTMToast.show("收益信息加载中，请稍后重试")
                    }

                    !WithdrawalActivity.isAccountBound(info.alipayAccount) -> {
                        CTMToast.show("请先绑定支付宝")
                    }

                    amountCents == null -> {
                        CTMToast.show("请输入正确的提现金额")
                    }

                    amountCents < 100L -> {
                        CTMToast.show("单次提现金额不能低于1元")
                    }

                    amountCents > 50000L -> {
                        CTMToast.show("单次提现金额不能超过500元")
                    }

                    amountCents > info.available -> {
                        CTMToast.show("提现金额不能超过可提现余额")
                    }

                    // If a withdrawal is already pending, a valid amount falls through with no
                    // toast and no request.
                    !activity.isPendingWithdraw -> {
                        activity.setLoading(true)
                        activity.withdrawalViewModel.applyWithdrawal(amountCents)
                    }
                }
            }

            else -> {
                activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                    putExtra("key_show_market", true)
                })
            }
        }
    }
}
