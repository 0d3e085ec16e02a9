/*
 * Shows the new-user reward dialog when the stored ticket plan equals the caller's plan. It first
 * loads user info and stops if the ticket was already received, then claims the ticket and shows
 * the dialog only if the claim succeeds. Any failed request, a closing activity or a dialog that
 * is already showing ends the coroutine without a dialog. The shared dialog field remembers the
 * last dialog across calls and activities.
 */
package com.galnelio.createmusic.home.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.home.dialog.NewUserRewardDialog
import com.galnelio.createmusic.market.activity.PublishSongInfoDismissListener
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

object NewUserRewardDialogHelper {

    /**
     * Checked before building a new dialog, so a second call does not stack a dialog on one that
     * is still showing.
     */
    @JvmField var dialog: NewUserRewardDialog? = null

    fun showIfNeeded(
        activity: FragmentActivity,
        expectedPlan: Int,
        onDismiss: () -> Unit,
    ) {
        if (CommonStore.aiTicketPlan != expectedPlan) return
        activity.lifecycleScope.launch {
            // 先查是否已领取新用户奖励，未领取再发奖
            val userApi = RetrofitHelper.createService(UserApi::class.java)
            // If the lookup fails, nothing is claimed, so an unknown status never grants the
            // ticket.
            val hasReceived = when (val userInfoResult = safeRequest {
                userApi.getUserInfo(UserSessionManager.getInstance().userId)
            }) {
                is NetworkResult.Success -> userInfoResult.data.userAccount.hasReceivedSunoTicket
                else -> return@launch
            }
            if (hasReceived) return@launch

            val receiveResult = safeRequest {
                RetrofitHelper.createService(SunoApi::class.java).receiveSunoTicketNew()
            }
            if (receiveResult is NetworkResult.Success) {
                // This check runs after the claim, so a claim made while the activity is closing
                // is granted with no dialog shown.
                if (activity.isFinishing || activity.isDestroyed) return@launch
                dialog?.let { if (it.isShowing) return@launch }
                // Only plan 1 gets a receive handler, and other plans pass null.
                val handleReceive: RewardDialogFunction? = if (expectedPlan == 1) RewardDialogFunction(activity, 0) else null
                dialog = NewUserRewardDialog(activity, handleReceive).apply {
                    setOnDismissListener(PublishSongInfoDismissListener(onDismiss, 2))
                    show()
                }
            }
        }
    }
}
