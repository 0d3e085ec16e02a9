/*
 * Observes event-bus events for ProfileFragment, one event type per index. Each branch casts the
 * incoming value to its event class, so pairing an index with the wrong event throws
 * ClassCastException. The branches switch the view pager to a tab found by title, refresh draft
 * counts from cached user info, reload user info after an AI track is deleted or published, or
 * update the visitor count in the title view.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import com.galnelio.createmusic.createcenter.event.AiMusicDeleteEvent
import com.galnelio.createmusic.createcenter.event.AiMusicPublishSuccessEvent
import com.galnelio.createmusic.home.event.SelectPersonalEvent
import com.galnelio.createmusic.personal.event.ProfileDraftChangedEvent
import com.galnelio.createmusic.personal.event.VisitorNumEvent

class ProfileEventHandler(val fragment: ProfileFragment, val index: Int) : Observer<Any?> {
  override fun onChanged(value: Any?) {
      when (index) {
          0 -> {
            val event = value as SelectPersonalEvent
            // Only tab code 11 is handled. A negative index from indexOfTab skips both the page
            // switch and the profile_draft_show_ai_history result sent to child fragments.
            if (event.tab == 11) {
                val requestsIndex: Int = fragment.indexOfTab("\u8349\u7a3f")
                if (requestsIndex >= 0) {
                    fragment.getBinding().viewPager.setCurrentItem(requestsIndex)
                    fragment.childFragmentManager.setFragmentResult("profile_draft_show_ai_history", Bundle.EMPTY)
                }
            }
        }
          1 -> {
            val event = value as ProfileDraftChangedEvent
            val userInfo = fragment.viewModel.userInfo.value
            // Nothing is refreshed until the view model has loaded user info at least once.
            if (userInfo != null) {
                fragment.refreshDraftCounts(userInfo)
            }
        }
          2 -> {
            val event = value as AiMusicDeleteEvent
            fragment.viewModel.getUserInfo(fragment.userId)
        }
          3 -> {
            val event = value as AiMusicPublishSuccessEvent
            // User info is reloaded before switching tabs, so the tab counts are refreshed through
            // ProfileUpdateHandler's user-info branch.
            fragment.viewModel.getUserInfo(fragment.userId)
            val workIndex: Int = fragment.indexOfTab("\u4f5c\u54c1")
            if (workIndex >= 0) {
                fragment.getBinding().viewPager.setCurrentItem(workIndex)
            }
        }
          else -> {
            val event = value as VisitorNumEvent
            fragment.getBinding().titleView.setVisitorNum(event.visitorNum)
        }
      }
  }
}
