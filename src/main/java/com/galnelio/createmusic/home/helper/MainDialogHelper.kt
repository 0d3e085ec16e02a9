/*
 * Shows the AI accompaniment guide dialog at most once, and only for installs whose first-install
 * time is before a fixed cutoff, using a stored preference flag.
 */
package com.galnelio.createmusic.home.helper

import android.content.Context
import com.galnelio.createmusic.home.dialog.AiCreateAccompanyGuideDialog
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.CTMPreference

object MainDialogHelper {
    fun showGuideIfNeeded(context: Context) {
        val firstInstallTimeMs = AppUtil.getFirstInstallTime(com.galnelio.createmusic.CTMApplication.instance)
        // The install time is in milliseconds, so it is divided by 1000 to compare it with a
        // cutoff given in seconds.
        if (firstInstallTimeMs.div(1000L) < 1682870400L) {
            val isFirst = CTMPreference.getBoolean("key_is_show_ai_create_accompany_guide", true)
            if (isFirst) {
                // The flag is cleared before the dialog is shown, so later calls skip it.
                CTMPreference.putBoolean("key_is_show_ai_create_accompany_guide", false)
                AiCreateAccompanyGuideDialog(context).show()
            }
        }
    }
}
