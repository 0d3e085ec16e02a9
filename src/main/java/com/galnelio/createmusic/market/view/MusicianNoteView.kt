/*
 * Small note view that inflates its layout into itself and keeps the binding private. Its only
 * entry point, setText, replaces the text of the noteText child.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewMusicianNoteBinding

class MusicianNoteView @JvmOverloads constructor(
    context: Context, attr: AttributeSet
) : LinearLayout(context, attr) {
    private val binding = ViewMusicianNoteBinding.bind(View.inflate(context, R.layout.view_musician_note, this))

    fun setText(text: String) {
        binding.noteText.setText(text)
    }
}
