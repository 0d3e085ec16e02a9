/*
 * A bottom bar that inflates its layout into itself and exposes the create button's text view.
 * setAiTicket sets that button's label to show the remaining count.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiMusicBottomBinding

/**
 * attrs is non-null, so this view is made from XML layout inflation.
 */
class AiMusicBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    private val bottomBinding: ViewAiMusicBottomBinding

    init {
        bottomBinding = ViewAiMusicBottomBinding.bind(View.inflate(context, R.layout.view_ai_music_bottom, this))
    }

    val textCreate: AppCompatTextView
        get() = bottomBinding.textCreate

    fun setAiTicket(aiTicket: Int) {
        // Only exactly zero shows the plain label; any other value, negatives too, is printed as
        // the remaining count.
        if (aiTicket == 0) {
            bottomBinding.textCreate.text = "生成歌曲"
        } else {
            bottomBinding.textCreate.text = "生成歌曲(剩余${aiTicket}次）"
        }
    }
}
