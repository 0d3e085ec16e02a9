/*
 * Text view for descriptions that contain topic links and inline images. The constructor sets grey
 * body text and a transparent highlight, so tapped spans do not flash a background.
 * TopicClickableSpan colours a topic link and, on tap, opens the detail screen matching the
 * topic's type. CenteredImageSpan draws its drawable vertically centred in the line instead of on
 * the baseline.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.createcenter.activity.HotJokeDetailActivity
import com.galnelio.createmusic.createcenter.activity.HotNewsDetailActivity
import com.galnelio.createmusic.createcenter.activity.PresentsDetailActivity
import com.galnelio.createmusic.home.activity.CompetitionNewActivity
import com.galnelio.createmusic.home.activity.TopicDetailActivity

class CommonDescriptionTopicsView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs, defStyleAttr
    ) {
        setTextColor(ContextCompat.getColor(context, R.color.color_CCCCCC))
        highlightColor = Color.TRANSPARENT
    }

    /**
     * Inner class, so onClick and updateDrawState can use the enclosing view's context for colours
     * and for starting activities.
     */
    inner class TopicClickableSpan(private val topic: TopicModel) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Taps do nothing for logged-out users or for topics without an id; no login prompt is
            // shown here.
            if (UserSessionManager.getInstance().isLogin()) {
                if (topic.id.isNullOrBlank()) {
                    return
                }
                // Type 2 opens a competition, 4 news, 5 a joke, 6 presents. Every other value,
                // including unknown ones, opens the generic topic detail.
                when (topic.type) {
                    2 -> {
                        CompetitionNewActivity.start(context, topic.id)
                    }

                    4 -> {
                        HotNewsDetailActivity.start(context, topic.id)
                    }

                    5 -> {
                        HotJokeDetailActivity.start(context, topic.id)
                    }

                    6 -> {
                        PresentsDetailActivity.start(context, topic.id)
                    }

                    else -> {
                        TopicDetailActivity.startTopicDetail(context, topic.id)
                    }
                }

            }
        }

        /**
         * Replaces the default link styling instead of extending it, so links get the blue colour
         * without an underline.
         */
        override fun updateDrawState(drawState: TextPaint) {
            drawState.color = ContextCompat.getColor(context, R.color.color_4559E7)
            drawState.isUnderlineText = false
        }
    }

    /**
     * Nested rather than inner, so it needs no view instance and can be created anywhere.
     */
    class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint,
        ) {
            val drawable = drawable as Drawable

            // Centres the drawable between the line's top and bottom. E.g. top 0, bottom 60 and a
            // 40px-high drawable give transY 10, leaving 10px above and below.
            val transY = (bottom + top - drawable.bounds.height()) / 2f
            // Save and restore keep the translation from shifting text drawn after this span.
            canvas.save()
            canvas.translate(x, transY)
            drawable.draw(canvas)
            canvas.restore()
        }
    }
}
