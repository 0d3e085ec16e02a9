/*
 * Top bar showing the chosen accompaniment. Until setAccompany is called, the unselected layout is
 * shown and a click on it goes to ActionClickListener with code 3; setAccompany stores the model,
 * swaps that layout for the play view and fills it.
 */
package com.galnelio.createmusic.lyric.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.view.ActionClickListener
import com.galnelio.createmusic.databinding.ViewLyricAiTopAccompanyBinding

class LyricAiTopAccompanyView(context: Context, attr: AttributeSet): RelativeLayout(context, attr){

    val binding: ViewLyricAiTopAccompanyBinding

    companion object{
        const val DEFAULT_SELECT_TYPE = 0
    }

    init {
        val view = View.inflate(context, R.layout.view_lyric_ai_top_accompany, this)
        binding = ViewLyricAiTopAccompanyBinding.bind(view)
        binding.layoutUnselectAccompany.setOnClickListener(ActionClickListener(context, 3))
    }

    /**
     * Null until setAccompany runs; nothing here sets it back to null.
     */
    private var accompany: AccompanyModel? = null

    fun getAccompany(): AccompanyModel? {
        return accompany
    }

    fun setAccompany(accompany: AccompanyModel){
        this.accompany = accompany
        binding.layoutUnselectAccompany.visibility = View.GONE
        binding.viewAccompanyPlay.visibility = View.VISIBLE
        binding.viewAccompanyPlay.setData(accompany)
    }

    /**
     * Exposed so the host can attach the delete action itself.
     */
    val imgDelete: AppCompatImageView
        get() = binding.imgDelete

}
