/*
 * Shows a dialog when the withdrawable amount reaches a new high, once a user session exists.
 * check() sends the withdrawal-info request on the activity's lifecycle scope and passes the
 * returned available value to the companion function. That function shows the dialog only when the
 * amount is at least 100, exceeds the amount stored in CommonStore, and this helper instance has
 * not shown one yet. The amount is saved before the dialog is shown, so the same value never
 * triggers it again.
 */
package com.galnelio.createmusic.home.helper

import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.home.activity.MainActivity
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.personal.dialog.ReleaseIncomeArrivedDialogFragment
import com.galnelio.createmusic.utils.ObjectUtils
import kotlinx.coroutines.launch

/**
 * 可提现回款到账弹窗辅助：根据提现信息接口返回的 available 判断是否展示
 */
class MainReleaseIncomeDialogHelper(private val activity: MainActivity) {
    private var dialogShown = false
    private var checking = false

    fun check() {
        // Skips the call while a request is still pending, so repeated calls do not stack up
        // requests.
        if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user) || checking) return
        checking = true
        activity.lifecycleScope.launch {
            try {
                val result = safeRequest { ApiUtil.getWithdrawalApi().getWithdrawalInfo() }
                if (result is NetworkResult.Success) {
                    val available = result.data.available
                    showIfIncomeArrived(this@MainReleaseIncomeDialogHelper, available)
                }
            } finally {
                // Cleared in finally so that a failed or cancelled request still allows a later
                // check.
                checking = false
            }
        }
    }

    companion object {
        /**
         * 当回款达到100且大于上次已弹窗时的金额，且未展示过时，弹出提示（回款到账弹窗，可提现回款到账）
         */
        fun showIfIncomeArrived(helper: MainReleaseIncomeDialogHelper, available: Long) {
            if (available < 100) return
            val last = CommonStore.releaseIncomeArrivedDialogAvailable
            // For example, with 150 stored, an available of 150 returns here and 200 goes on.
            if (available <= last || helper.dialogShown) return
            val activity = helper.activity
            if (activity.isFinishing || activity.isDestroyed) return
            helper.dialogShown = true
            // Saved before the tag lookup, so the amount counts as shown even when an existing
            // fragment stops a new one.
            CommonStore.releaseIncomeArrivedDialogAvailable = available
            val fm = activity.supportFragmentManager
            if (fm.findFragmentByTag("ReleaseIncomeArrivedDialogFragment") is ReleaseIncomeArrivedDialogFragment) return
            ReleaseIncomeArrivedDialogFragment().show(fm, "ReleaseIncomeArrivedDialogFragment")
        }
    }
}
