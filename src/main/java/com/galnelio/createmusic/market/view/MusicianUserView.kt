/*
 * Shows a musician's circular avatar, nickname and a verification label chosen from the model's
 * type. Every field is read through a null-safe call, so a null model is accepted.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewMusicianUserBinding
import com.galnelio.createmusic.market.model.UserMusicianModel
import com.galnelio.createmusic.utils.ext.loadCircleImage

class MusicianUserView @JvmOverloads constructor(
    context: Context, attr: AttributeSet
) : ConstraintLayout(context, attr) {
    private val binding = ViewMusicianUserBinding.bind(View.inflate(context, R.layout.view_musician_user, this))

    fun setData(userMusician: UserMusicianModel?) {
        binding.run {
            ivHeadPhoto.loadCircleImage(userMusician?.headPhoto)
            name.text = userMusician?.nickName
            type.apply {
                // Only types 0 and 2 have their own labels. Every other value, including a null
                // model whose type reads as null, gets the third label.
                if (userMusician?.type == 0) {
                    text = "已认证腾讯音乐人"
                } else if (userMusician?.type == 2) {
                    text = "已认证抖音音乐人"
                } else {
                    text = "已认证网易音乐人"
                }
            }
        }
    }

}
