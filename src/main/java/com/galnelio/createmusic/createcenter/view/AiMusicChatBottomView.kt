/*
 * A ConstraintLayout chat input bar that inflates its layout into itself. It exposes the edit
 * text, its current text, and the send and history image views, so hosts can attach listeners and
 * read input.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiMusicChatBottomBinding

class AiMusicChatBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    val chatBottomBinding: ViewAiMusicChatBottomBinding

    init {
        chatBottomBinding = ViewAiMusicChatBottomBinding.bind(View.inflate(context, R.layout.view_ai_music_chat_bottom, this))
    }


    val etView: EditText get() = chatBottomBinding.editTextContent

    /**
     * Read from the editable on each access, so it gives what is typed right now, untrimmed.
     */
    val etContent: String
        get() = chatBottomBinding.editTextContent.editableText.toString()

    val sendView: AppCompatImageView get() = chatBottomBinding.ivSend

    val historyView: AppCompatImageView get() = chatBottomBinding.ivHistory

}
