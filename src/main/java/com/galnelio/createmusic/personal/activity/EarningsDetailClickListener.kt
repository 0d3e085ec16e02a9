/*
 * Handles clicks on the earnings detail screen. Action 0 shows the earnings calculation dialog,
 * and any other action opens MainActivity with key_show_market set to true.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.home.activity.MainActivity
import com.galnelio.createmusic.personal.dialog.EarningsCalculationDialog

class EarningsDetailClickListener(
    val activity: EarningsDetailActivity, val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                EarningsCalculationDialog(activity).show()
            }

            else -> {
                // A new MainActivity intent is started with no flags, so whether an existing
                // instance is reused depends on how that activity is launched.
                activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                    putExtra("key_show_market", true)
                })
            }
        }
    }
}
