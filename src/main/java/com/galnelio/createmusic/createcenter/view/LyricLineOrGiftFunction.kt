package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.common.view.LyricRenderer
import com.galnelio.createmusic.createcenter.model.AwardModel
import com.galnelio.createmusic.databinding.ViewAiMusicDetailLyricLineBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

/**
 * Action 0 builds a lyric line for the detail lyric view; any other action
 * shows the next gift image of a task center item.
 */
class LyricLineOrGiftFunction(
    val context: Any,
    val data: Any,
    val action: Int
) : Function1<Any?, Any?> {
    /**
     * The parameter p1 is not used. The return value is a lyric line for action 0 and Unit
     * otherwise.
     */
    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val view = data as AiMusicDetailLyricView
                // Inflating with attachToRoot false leaves the caller to add the line to the
                // container.
                val binding = ViewAiMusicDetailLyricLineBinding.inflate(LayoutInflater.from(context as Context), view.lyricContainer, false)
                binding.root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // In interactive mode the text is centred and stretched full width. Its weight is
                // cleared so the width is not shared out by weight.
                binding.textLyric.gravity = if (view.interactiveMode) Gravity.CENTER else Gravity.START
                if (view.interactiveMode) {
                    val lp = binding.textLyric.layoutParams
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT
                    if (lp is LinearLayout.LayoutParams) {
                        lp.weight = 0f
                    }
                    binding.textLyric.layoutParams = lp
                }
                // Interactive lines start hidden, presumably until something else reveals them.
                binding.root.visibility = if (view.interactiveMode) View.GONE else View.VISIBLE
                return LyricRenderer.Line(binding.root, binding.textLyric, binding.ivLyricIcon)
            }

            else -> {
                val view = context as TaskCenterItemView
                val model = data as AwardModel
                // Only the first gift group is read. An empty giftAwardList throws
                // IndexOutOfBounds.
                val awardList = model.giftAwardList!![0].awardList
                // Cycles through the award images on each call
                val image = if (!awardList.isNullOrEmpty()) {
                    // The index increments after it is read. For example, with 3 images, saved
                    // indexes 0, 1, 2, 3 show images 0, 1, 2, 0. An empty list shows no
                    // image.
                    awardList.getOrNull(view.savedIndex++ % awardList.size)?.image
                } else {
                    null
                }
                view.binding.ivGift.loadImageWithOptions(image)
                return Unit
            }
        }
    }
}
