/*
 * Inflates the VIP frame layout into itself and sends taps on the VIP text to an
 * ActionClickListener built with code 4. The view exposes nothing beyond its constructor.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.ActionClickListener
import com.galnelio.createmusic.databinding.ViewHeadPhotoFrameVipBinding

class HeadPhotoFrameVipView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    init {
        // The binding stays local, so after construction no outside code can reach this view's
        // children through it.
        val binding =  ViewHeadPhotoFrameVipBinding.bind(View.inflate(context, R.layout.view_head_photo_frame_vip, this))
        binding.textVip.setOnClickListener(ActionClickListener(context, 4))
    }

}
