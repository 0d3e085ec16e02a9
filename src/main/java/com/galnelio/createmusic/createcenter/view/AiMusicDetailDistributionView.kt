/*
 * Shows a distribution label in which a VIP icon is placed right after the VIP word. On
 * construction the view inflates its own layout, finds the VIP string inside the full label,
 * inserts a placeholder character after it and attaches a centered 23x12 dp image span. If the
 * word or the drawable is missing, the plain label is shown instead.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiMusicDetailDistributionBinding
import com.galnelio.createmusic.utils.CenterSpaceImageSpan
import com.galnelio.createmusic.utils.ext.dpToPx

class AiMusicDetailDistributionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, then added as the only child; the first access in init triggers
     * it.
     */
    private val binding by lazy {
        ViewAiMusicDetailDistributionBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        ).also { addView(it.root) }
    }

    init {
        binding.apply {
            // Inside apply these resolve to this custom view, not the binding, so the whole view
            // takes touch events.
            isClickable = true
            isFocusable = true

            // 在vip文字后插入图标
            val fullText = context.getString(R.string.ai_music_adapter_distribution)
            val vipText = context.getString(R.string.ai_music_adapter_vip)

            val spannableStringBuilder = SpannableStringBuilder(fullText)

            // 找到vip在文本中的位置
            val startIndex = spannableStringBuilder.indexOf(vipText)
            // Only the first occurrence gets the icon.
            if (startIndex >= 0) {
                val endIndex = startIndex + vipText.length
                val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_vip)

                if (drawable != null) {
                    // Mutating keeps setBounds from changing the drawable state shared with other
                    // users of the same resource.
                    val mutateDrawable = drawable.mutate()
                    if (mutateDrawable != null) {
                        mutateDrawable.setBounds(0, 0, 23.dpToPx(), 12.dpToPx())
                        // If VIP spans indices 3 to 6, the placeholder goes at 6 and the span
                        // covers 6 to 7, replacing that one character with the icon.
                        spannableStringBuilder.insert(endIndex, "\uFFFC")
                        spannableStringBuilder.setSpan(
                            CenterSpaceImageSpan(mutateDrawable, 2.dpToPx(), 0),
                            endIndex,
                            endIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            tvSubmit.text = spannableStringBuilder
        }
    }

    companion object
}
