/*
 * Handles two main-screen events, chosen by defaultValue: 0 reads the unread-message total from
 * the badge manager, and any other value handles a back press.
 */
package com.galnelio.createmusic.home.activity

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import com.galnelio.createmusic.weight.CTMToast
import com.umeng.analytics.MobclickAgent

class MainEventHandler(private val activity: MainActivity, private val defaultValue: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (defaultValue) {
            0 -> {
                // The cast only checks the type; a non-Boolean argument throws ClassCastException.
                p1 as Boolean?

                activity.badgeManagerLazy.value.getTotalUnreadMessageCount()
            
            }
            else   -> {
                p1 as OnBackPressedCallback


                if (activity.binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    activity.binding.drawerLayout.closeDrawer(GravityCompat.END)
                } else {
                    val time = System.currentTimeMillis()
                    // A press more than 2000 ms after the last recorded one shows a toast and
                    // records its time; a closer press exits. For example, a press at 11,500 ms
                    // after one at 10,000 ms exits.
                    if (time - activity.lastActionTime > 2 * 1000) {
                        CTMToast.showOtherStyledToast("再按一次退出")
                        activity.lastActionTime = time
                    } else {
                        MobclickAgent.onKillProcess(activity)
                        activity.finish()
                    }
                }
            }
        }
    }
}
