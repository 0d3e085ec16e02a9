/*
 * A clickable card that opens AiCustomMusicActivity when tapped.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.activity.AiCustomMusicActivity
import com.galnelio.createmusic.databinding.ViewCustomAiMusicHistoryBinding

/**
 * Only a Context constructor exists, so the view is built in code rather than inflated from XML
 * attributes.
 */
class CustomAiMusicHistoryView @JvmOverloads constructor(context: Context) :
    ConstraintLayout(context) {

    init {
        val view = View.inflate(context, R.layout.view_custom_ai_music_history, this)
        ViewCustomAiMusicHistoryBinding.bind(view)
        setOnClickListener {
            openHistory(context)
        }
    }

    private fun openHistory(context: Context) {
        AiCustomMusicActivity.start(context)
    }
}
