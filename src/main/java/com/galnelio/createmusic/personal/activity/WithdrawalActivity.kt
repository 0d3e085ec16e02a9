/*
 * Shows the user's withdrawable earnings and lets them bind an Alipay account and apply for a
 * withdrawal. The view model is asked for withdrawal info and publish user type, and its LiveData
 * outputs are observed: info, binding and apply states go to WithdrawalStateObserver instances
 * told apart by an integer, errors become toasts, and the publish flag toggles the empty view.
 * Clicks go to WithdrawalClickListener instances told apart the same way, each given this
 * activity. The public flags and the setSubmitting, updateAuthState, setLoading and
 * handleAuthResult methods hold the busy states; the companion holds the launcher, the amount
 * pattern, yuan formatting and the account-bound check.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityWithdrawalBinding
import com.galnelio.createmusic.personal.model.WithdrawalAlipayAccount
import com.galnelio.createmusic.personal.model.WithdrawalInfo
import com.galnelio.createmusic.personal.viewmodel.WithdrawalViewModel
import com.galnelio.createmusic.utils.ToastUtil
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class WithdrawalActivity : BaseActivity<ActivityWithdrawalBinding>() {

    var withdrawalInfo: WithdrawalInfo? = null
    /**
     * Renames the generated setter on the JVM, since setSubmitting(Boolean) below would otherwise
     * clash with it.
     */
    @set:JvmName("setSubmittingValue")
    var isSubmitting: Boolean = false
    var isPendingWithdraw: Boolean = false
    var isAuthorizing: Boolean = false


    override fun isAiMusicActivity(): Boolean = true

    /**
     * Created lazily on first access and scoped to this activity.
     */
    val withdrawalViewModel by viewModels<WithdrawalViewModel>()

    override fun createBinding(): ActivityWithdrawalBinding {
        return ActivityWithdrawalBinding.inflate(layoutInflater)
    }

    override fun onInitListener() {
        withdrawalViewModel.loadWithdrawalInfo()
        withdrawalViewModel.loadPublishUserType()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().viewTitleBar) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        getBinding().editAmount.filters = arrayOf(MoneyInputFilter())
        getBinding().viewTitleBar.setRightText("收益明细") {
            EarningsDetailActivity.start(this)
        }
        getBinding().imgAction.setOnClickListener {
            withdrawalViewModel.loadWithdrawalInfo()
        }
        getBinding().layoutAmount.setOnClickListener {
            getBinding().editAmount.requestFocus()
        }
        // Binding runs the Alipay authorization first; applying checks the amount and the
        // bound account before the request (WithdrawalClickListener).
        getBinding().layoutBind.setOnClickListener(WithdrawalClickListener(this, 3))
        getBinding().tvWithdraw.setOnClickListener(WithdrawalClickListener(this, 4))
        getBinding().textRules.setOnClickListener(WithdrawalClickListener(this, 1))
        getBinding().textRecord.setOnClickListener(WithdrawalClickListener(this, 2))
        getBinding().viewEmpty.setOnGoPublishClickListener {
            finish()
        }
    }

    override fun onInitView() {
        withdrawalViewModel.withdrawalInfoExposed.observe(this, WithdrawalStateObserver(this, 3)::invoke)
        // The empty view shows unless canPublish is exactly true, so a null value also shows it.
        withdrawalViewModel.canPublishExposed.observe(this) { canPublish ->
            getBinding().viewEmpty.isVisible = canPublish != true
        }
        withdrawalViewModel.errorMessageExposed.observe(this) { message ->
            ToastUtil.show(message)
        }
        withdrawalViewModel.alipayBindingState.observe(this, WithdrawalStateObserver(this, 0)::invoke)
        withdrawalViewModel.applyWithdrawalState.observe(this, WithdrawalStateObserver(this, 1)::invoke)
    }

    fun setSubmitting(submitting: Boolean) {
        isSubmitting = submitting
        // The bind row stays disabled while a submission runs, blocking repeat bind taps.
        getBinding().layoutBind.isEnabled = !submitting
    }

    fun updateAuthState(authorizing: Boolean) {
        isAuthorizing = authorizing
    }

    /**
     * The Alipay authorization result: the auth code it carries binds the account.
     */
    fun handleAuthResult(result: Result<*>) {
        // Cleared before the result is inspected, so the flag resets on failure too.
        updateAuthState(false)
        // A failed Result or a non-String value yields null here and falls to the toast, which
        // shows the exception message or the fallback text.
        val code = result.getOrNull() as? String
        if (code.isNullOrBlank()) {
            ToastUtil.show(result.exceptionOrNull()?.message ?: "支付宝授权失败")
        } else {
            withdrawalViewModel.bindAlipayAccount(code)
        }
    }

    fun setLoading(loading: Boolean) {
        isPendingWithdraw = loading
        // Disables the apply button and dims it to 60% while a withdrawal is pending.
        getBinding().tvWithdraw.isEnabled = !loading
        getBinding().tvWithdraw.alpha = if (loading) 0.6f else 1.0f
    }

    // 金额最多 9 位整数、2 位小数
    class MoneyInputFilter : InputFilter {
        /**
         * Builds the text the edit would produce by replacing dest's dstart to dend range with the
         * new input, then returns null to accept it or an empty string to reject the whole change.
         * Example: with 12.3 in the field, typing 4 gives 12.34 and is kept, while typing another
         * digit gives 12.345 and is dropped; a 10-digit integer part is dropped too.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val input = source?.subSequence(start, end) ?: ""
            val result =
                (dest?.toString() ?: "").replaceRange(dstart, dend, input.toString()).toString()
            // Empty text is accepted so the field can be cleared; the pattern also lets partial
            // entries such as . or 12. through while typing.
            if (result.isEmpty() || result.matches(moneyPattern)) {
                return null
            }
            return ""
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawalActivity::class.java))
        }

        /**
         * Up to 9 integer digits, then optionally a dot and up to 2 fractional digits; the integer
         * part may be empty.
         */
        private val moneyPattern = Regex("\\d{0,9}(\\.\\d{0,2})?")

        fun formatYuan(cents: Long): String {
            // A fixed US locale gives comma grouping and a dot separator whatever the device
            // locale is.
            val format = NumberFormat.getNumberInstance(Locale.US).apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }
            // Reads cents as an unscaled value with scale 2: 123456 becomes 1234.56 and formats as
            // ¥1,234.56, while 5 gives ¥0.05.
            val value = BigDecimal.valueOf(cents, 2)
            return "¥${format.format(value)}"
        }

        // 任一标识非空即视为已绑定
        fun isAccountBound(account: WithdrawalAlipayAccount?): Boolean {
            if (account == null) return false
            // Blank strings count as absent; the first non-blank identifier among the three
            // returns true.
            if (!account.id.isNullOrBlank()) return true
            if (!account.alipayUserId.isNullOrBlank()) return true
            if (!account.alipayOpenId.isNullOrBlank()) return true
            return false
        }
    }
}
