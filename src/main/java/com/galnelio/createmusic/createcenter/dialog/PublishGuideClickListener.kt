/*
 * Click listener for the publish guide dialog: code 0 closes the dialog and opens the publish
 * screen with the dialog's song, and any other code only closes it.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.content.Intent

import android.view.View

import com.galnelio.createmusic.work.activity.AiMusicPublishActivity

class PublishGuideClickListener(private val dialog: AiMusicPublishGuideDialog, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The dialog is dismissed first, and its context is still used afterwards to start
                // the activity.
                dialog.dismiss()
                // Same start as the playback page's publish action: the song goes under KEY_AI_MUSIC.
                dialog.context.startActivity(
                    Intent(dialog.context, AiMusicPublishActivity::class.java).putExtra("KEY_AI_MUSIC", dialog.music)
                )
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
