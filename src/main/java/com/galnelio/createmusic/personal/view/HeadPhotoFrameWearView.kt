/*
 * Shows whether a head photo frame is being worn and labels the wear button to match. Callers
 * attach the button's click behavior through getTvWearView.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewHeadPhotoFrameWearBinding
import com.galnelio.createmusic.personal.model.HeadPhotoFrameModel

class HeadPhotoFrameWearView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    private val binding =  ViewHeadPhotoFrameWearBinding.bind(View.inflate(context, R.layout.view_head_photo_frame_wear, this))

    fun getTvWearView() = binding.tvWear

    /**
     * The text changes only here, so call this again after the wearing state changes. For example,
     * when isWearing is true the view shows 正在佩戴 followed by the title, and 取消佩戴.
     */
    fun setData(headPhotoFrame: HeadPhotoFrameModel) {
        if(headPhotoFrame.isWearing){
            binding.tvDesc.text="正在佩戴"+headPhotoFrame.title
            binding.tvWear.text="取消佩戴"
        }else {
            binding.tvDesc.text="佩戴上试试效果吧"
            binding.tvWear.text="立即佩戴"
        }

    }

}
