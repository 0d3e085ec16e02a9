/*
 * Click handler for AiCustomMusicActivity views: kind 0 opens AiCustomMusicDetailActivity with an
 * explicit intent, and any other kind goes through AiCustomMusicHistoryActivity.startActivity.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.view.View

class AiCustomMusicClickListener(private val activity: AiCustomMusicActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = activity
        when (kind) {
            0 -> {
                host.startActivity(Intent(host, AiCustomMusicDetailActivity::class.java))
            }

            else -> {
                AiCustomMusicHistoryActivity.startActivity(host)
            }
        }
    }
}
