/*
 * Click handler for a lyric payment view that opens one of two screens for the lyric model it was
 * built with. The integer type fixed at construction picks the screen, and the view's context is
 * used to start it.
 */
package com.galnelio.createmusic.lyric.view

import android.view.View
import androidx.constraintlayout.core.parser.ActivityStarter
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel
import com.galnelio.createmusic.lyric.activity.InviteSingerActivity
import com.galnelio.createmusic.work.activity.CopyrightActivity

class LyricPayClickListener (val view: LyricPayView, val model: LyricInfoModel, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        val lyricInfoModel = model
        when(type){
            0 -> {
                CopyrightActivity.startWithLyric(view.context, lyricInfoModel)
            }
            else -> {
                ActivityStarter.startWithExtra(view.context, InviteSingerActivity::class.java, "key_lyric_id", lyricInfoModel.lyric.id)
            }
        }
    }

}
