/*
 * Observes several event channels, with kind choosing the event type the value is cast to. A value
 * of another type throws ClassCastException. Kinds 0 and 1 refetch user info after a ticket
 * exchange or a singer membership payment. Kind 2 may show the new-user reward dialog, kind 3
 * shows or hides the loading view, and any other kind switches the view pager to a named sub-tab.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.createcenter.event.BuyAiTicketExchangeEvent
import com.galnelio.createmusic.createcenter.event.SelectCreateCenterTabEvent
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.event.SunoSingerMemberPaySuccessEvent
import com.galnelio.createmusic.databinding.FragmentAiMusicBinding
import com.galnelio.createmusic.home.event.ReceivedSunoTicketEvent
import com.galnelio.createmusic.home.helper.NewUserRewardDialogHelper

@Suppress("unchecked_cast", "UNCHECKED_CAST")
class CreateAiMusicNewEventObserver(
    private val fragment: CreateAiMusicNewFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val event = value as BuyAiTicketExchangeEvent
            fragment.viewModel.getUserInfo()
            return
        } else if (kind == 1) {
            val event = value as SunoSingerMemberPaySuccessEvent
            fragment.viewModel.getUserInfo()
            return
        } else if (kind == 2) {
            val event = value as ReceivedSunoTicketEvent
            val f = fragment
            // Only an explicit false shows the dialog; a null userInfo, account or flag is treated
            // as unknown and skipped.
            if (f.viewModel.userInfo.value?.userAccount?.hasReceivedSunoTicket == false) {
                // When the fragment has no activity, nothing is shown and no refetch happens.
                f.activity?.let { activity ->
                    NewUserRewardDialogHelper.showIfNeeded(activity, 0) {
                        // User info is refetched when the reward dialog closes.
                        f.viewModel.getUserInfo()
                    }
                }
            }
            return
        } else if (kind == 3) {
            val event = value as ShowLoadingEvent
            val b = fragment.binding as FragmentAiMusicBinding
            if (event.isShow) {
                b.loadingView.show()
            } else {
                b.loadingView.hide()
            }
            return
        }
        val event = value as SelectCreateCenterTabEvent
        // An event without a subTab leaves the pager unchanged.
        val subTab = event.subTab ?: return
        val f = fragment
        // Maps names to pager pages, for example "chat" to 3; unknown names become -1 and are
        // ignored, and pages 1 and 2 are never reached here.
        val targetIndex = when (subTab) {
            "lyric" -> 0
            "chat" -> 3
            "picture" -> 4
            else -> -1
        }
        if (targetIndex >= 0) {
            val b = f.binding as FragmentAiMusicBinding
            b.viewPager.currentItem = targetIndex
        }
    }
}
