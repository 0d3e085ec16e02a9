/*
 * Shows a help image that the caller picks through imageResId, plus a confirm text that closes the
 * dialog. The layout is set in init, before onCreate runs, so both views can be looked up there.
 * The null-safe lookups skip a view whose id is not in the layout.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R

class AiMusicModifyHelpDialog(
    context: Context,
    val imageResId: Int
) : AppCompatDialog(context) {

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_ai_music_modify_help)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<AppCompatImageView>(R.id.iv_help)?.setImageResource(imageResId)
        findViewById<AppCompatTextView>(R.id.tv_sure)?.setOnClickListener {
            dismiss()
        }
    }
}
