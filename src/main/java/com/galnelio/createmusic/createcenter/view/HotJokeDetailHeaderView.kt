/*
 * Builds the header of a hot-joke detail page from a HotJokeModel, showing the header image, the
 * joke text and a rounded badge with the formatted topic count. The badge's background and text
 * colours come from the model's colour strings together with colour resources. setData can be
 * called again, and each call replaces the badge background with a new drawable.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.HotJokeModel
import com.galnelio.createmusic.databinding.ViewHotJokeDetailHeaderBinding
import com.galnelio.createmusic.ext.formatCount
import com.galnelio.createmusic.ext.parseColorOrDefault
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class HotJokeDetailHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout straight to this view.
     */
    val binding: ViewHotJokeDetailHeaderBinding =
        ViewHotJokeDetailHeaderBinding.inflate(LayoutInflater.from(context), this)

    fun setData(item: HotJokeModel) {
        binding.tvContent.setText(item.textWithNewLine)
        binding.ivHeader.loadImageWithOptions(item.header)

        // parseColorOrDefault is given a colour resource and the model's colour string. The corner
        // radius reuses a chat image dimension.
        binding.tvRecommendCount.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(
                parseColorOrDefault(
                    R.color.black_35507070,
                    item.textBgColor,
                    context
                )
            )
            cornerRadius = resources.getDimension(R.dimen.message_chat_image_corner_radius)
        }
        binding.tvRecommendCount.text = "全网话题量${item.hotValue.formatCount()}"
        binding.tvRecommendCount.setTextColor(
            parseColorOrDefault(
                R.color.white_FFFFFF,
                item.textColor,
                context
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
