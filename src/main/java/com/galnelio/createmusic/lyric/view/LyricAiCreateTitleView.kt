/*
 * Title bar view that inflates its own layout and hands out its title field and its back, done and
 * accompany-select icons, so the host screen attaches listeners and reads the title without
 * touching the binding.
 */
package com.galnelio.createmusic.lyric.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewLyricAiCreateTitleBinding

class LyricAiCreateTitleView(context: Context, attr: AttributeSet): ConstraintLayout(context, attr){

    private val binding: ViewLyricAiCreateTitleBinding

    init {
        val view = View.inflate(context, R.layout.view_lyric_ai_create_title, this)
        binding = ViewLyricAiCreateTitleBinding.bind(view)
    }

    /**
     * These getters read the binding on each access and hold no state of their own.
     */
    val editTextTitle: AppCompatEditText
        get() = binding.editTextTitle

    val imgBack: AppCompatImageView
        get() = binding.imgBack

    val imgDone: AppCompatImageView
        get() = binding.imgDone

    val imgSelectAccompany: AppCompatImageView
        get() = binding.imgSelectAccompany

}
