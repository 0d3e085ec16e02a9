/*
 * Routes one of several event types to the home fragment's tab bar, choosing the branch from the
 * kind integer passed at construction rather than from the value's runtime type. Kind 0 reads the
 * value as a tab-select event and queues a tab switch on the tab layout. Kind 1 compares three
 * follow versions against stored preferences to show or hide the follow red point. Every other
 * kind hides the red point unconditionally. The caller must pair each kind with the matching event
 * type, because each branch casts the value directly.
 */
package com.galnelio.createmusic.home.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.galnelio.createmusic.databinding.FragmentHomeBinding
import com.galnelio.createmusic.home.event.HomeTabSelectEvent
import com.galnelio.createmusic.im.ctmim.event.FollowVersionEvent
import com.galnelio.createmusic.im.ctmim.event.HideFollowRedPoint
import com.galnelio.createmusic.utils.CTMPreference

class HomeFragmentEventObserver<T>(val homeFragment: HomeFragment, val kind:Int) : Observer<T> {
    override fun onChanged(value: T) {
        when(kind) {
            0 -> {
                val event = value as HomeTabSelectEvent?
                if (event != null) {
                    val viewBinding = homeFragment.binding as FragmentHomeBinding
                    // Posting defers the switch to the tab layout's message queue, so it runs
                    // after any pending layout work instead of inside the observer callback.
                    viewBinding.tabLayout.post(
                        TabSwitchRunnable(
                            homeFragment,
                            event.tabIndex,
                            event.publishType,
                            0
                        )
                    )
                }
            }
            1 -> {
                value as FollowVersionEvent
                // The red point is hidden only when all three incoming versions are at or below
                // the stored ones, with a missing key read as 0; for example, a stored work
                // version of 5 against an event value of 6 makes it visible.
                val hideRedPoint = value.followWorkVersion <= CTMPreference.getInt2("key_follow_work_version", 0)
                        && value.followLyricVersion <= CTMPreference.getInt2("key_follow_lyric_version", 0)
                        && value.followSongVersion <= CTMPreference.getInt2("key_follow_song_version", 0)
                val viewBinding = homeFragment.binding
                viewBinding.tabLayout.viewFollowRedPoint.visibility = if(hideRedPoint) View.GONE else View.VISIBLE
            }
            else -> {
                value as HideFollowRedPoint?
                val viewBinding = homeFragment.binding
                viewBinding.tabLayout.viewFollowRedPoint.visibility = View.GONE
            }
        }
    }
}
