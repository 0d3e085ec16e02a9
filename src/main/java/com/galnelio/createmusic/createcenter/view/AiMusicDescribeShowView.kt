/*
 * Compound view that inflates its layout into itself, shows a description text in a fixed color
 * and toggles a right arrow.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiMusicDescrebeShowBinding

class AiMusicDescribeShowView(context: Context, attributeSet: AttributeSet): ConstraintLayout(context, attributeSet) {

    private val binding: ViewAiMusicDescrebeShowBinding =  ViewAiMusicDescrebeShowBinding.bind(View.inflate(context, R.layout.view_ai_music_descrebe_show, this))

    /**
     * Each assignment also updates the text view and resets its color.
     */
    var data = ""
        set(describe) {
            field = describe
            binding.tvDescribe.text = describe
            binding.tvDescribe.setTextColor(ContextCompat.getColor(context, R.color.color535151))
        }

    fun setIsShowRightArrow(isShow: Boolean) {
        binding.ivArrow.isVisible = isShow
    }

}
