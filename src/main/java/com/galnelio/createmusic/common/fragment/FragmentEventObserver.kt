/*
 * Handles LiveData events by casting both the event and the target to the pair chosen by kind,
 * then updating that target's views or state in place. Kind 2 sets the home follow tabs' badges, 3
 * applies a chosen notice setting, 4 records a finished accompaniment, 5 rebinds every
 * PlayMiniAdapter row, and 6 patches an open work's title and lyrics. Any other kind shows or
 * hides the visitor badge. A kind paired with the wrong target or event type throws
 * ClassCastException at the first cast.
 */
package com.galnelio.createmusic.common.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.galnelio.createmusic.home.fragment.HomeFollowTabFragment
import com.galnelio.createmusic.home.manager.MainBadgeManager
import com.galnelio.createmusic.im.ctmim.event.FollowVersionEvent
import com.galnelio.createmusic.personal.activity.NoticeSettingActivity
import com.galnelio.createmusic.personal.activity.UploadLocalWorkActivity
import com.galnelio.createmusic.personal.event.SelectNoticeSettingEvent
import com.galnelio.createmusic.personal.event.UploadLocalWorkAccompanyFinishEvent
import com.galnelio.createmusic.personal.event.VisitorNumEvent
import com.galnelio.createmusic.player.adapter.PlayMiniAdapter
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.work.event.WorkContentChangedEvent
import com.galnelio.createmusic.work.fragment.WorkDetailMoreDialogFragment

// Shared event observer; `kind` selects which target and event type it handles.
class FragmentEventObserver(val target: Any, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            // Kinds 0 and 1 (album multi-select deselect on DeleteAlbumWorkEvent) had no caller: the
            // multi-select fragments handle that event themselves.
            2 -> {
                val followVersionEvent = value as FollowVersionEvent
                val fragment = this.target as HomeFollowTabFragment
                // The event is kept on the fragment before the badges are set. Each tab's badge
                // shows when the event's version is above the one stored under its preference key,
                // and a missing key reads as 0. So a version of 5 against a stored 3, or against
                // an unset key, turns tab 0 on, while 3 against 3 turns it off.
                fragment.followVersionEvent = followVersionEvent
                if (followVersionEvent.followWorkVersion > CTMPreference.getInt2("key_follow_work_version", 0)) {
                    fragment.setTabBadge(0, true)
                } else {
                    fragment.setTabBadge(0, false)
                }
                if (followVersionEvent.followLyricVersion > CTMPreference.getInt2("key_follow_lyric_version", 0)) {
                    fragment.setTabBadge(1, true)
                } else {
                    fragment.setTabBadge(1, false)
                }
                if (followVersionEvent.followSongVersion > CTMPreference.getInt2("key_follow_song_version", 0)) {
                    fragment.setTabBadge(2, true)
                } else {
                    fragment.setTabBadge(2, false)
                }
            }

            3 -> {
                val noticeOptions = NoticeSettingActivity.noticeOptions
                val selectNoticeSettingEvent = value as SelectNoticeSettingEvent
                val option = selectNoticeSettingEvent.value
                val activity = this.target as NoticeSettingActivity
                activity.selectedOption = option
                val viewModel = activity.getViewModel()
                viewModel.setAtConfig(option)
                // The option is used as an index into noticeOptions, so it must fall inside that
                // array.
                activity.getBinding().tvAtConfig.text =
                    noticeOptions[selectNoticeSettingEvent.value]
            }

            4 -> {
                val uploadLocalWorkAccompanyFinishEvent = value as UploadLocalWorkAccompanyFinishEvent
                val activity = this.target as UploadLocalWorkActivity
                val activityUploadLocalWorkBinding = activity.getBinding()
                val visibility: View = activityUploadLocalWorkBinding.tvAddAccompanyStatus
                // The status view is shown even when localWorkProject is null, and in that case
                // the event's accompany project is not kept.
                visibility.visibility = View.VISIBLE
                val uploadLocalWorkProject = activity.localWorkProject
                if (uploadLocalWorkProject != null) {
                    uploadLocalWorkProject.localAccompanyProject = uploadLocalWorkAccompanyFinishEvent.localAccompanyProject
                }
            }

            5 -> {
                val adapter = this.target as PlayMiniAdapter
                // The cast only checks the event type; every row is rebound whatever changed.
                value as PlayChangedEvent
                adapter.notifyDataSetChanged()
            }

            6 -> {
                val workContentChangedEvent = value as WorkContentChangedEvent
                val workInfo = (this.target as WorkDetailMoreDialogFragment).getWorkInfo()
                // Only the open work whose id matches workId is edited, and its work and lyric
                // objects are changed in place.
                if (workInfo != null && workContentChangedEvent.workId == workInfo.id) {
                    workInfo.work.setTitle(workContentChangedEvent.title)
                    workInfo.lyric.setSentences(workContentChangedEvent.sentences)
                }
            }

            else -> {
                val visitorNum = (value as VisitorNumEvent).visitorNum
                val manager = this.target as MainBadgeManager
                // No count is shown. The number is cleared and the badge is made visible only for
                // a visitorNum above 0; for 0 or below it is hidden.
                if (visitorNum > 0) {
                    val badge = manager.badge
                    if (badge != null) {
                        badge.clearNumber()
                    }
                    val badge2 = manager.badge
                    if (badge2 != null) {
                        badge2.setVisible(true)
                    }
                } else {
                    val badge3 = manager.badge
                    if (badge3 != null) {
                        badge3.setVisible(false)
                    }
                }
            }
        }
    }
}
