/*
 * Builds its layout in code: a square cover box with a centred play icon on the left, and a title
 * and description column taking the remaining width. Setting data fills the texts and loads the
 * cover through GlideUtil. A null work clears the texts, hides the description and passes a null
 * cover. Clicks go to WorkContentClickListener, with kind 0 for the play icon and 1 for the whole
 * row. The two listener properties are aliases over the public callback fields, so Java and Kotlin
 * callers share the same callbacks.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.utils.GlideUtil

/**
 * Content block of a work page row: cover with a play button, title and description. A tap on the
 * play button runs [onPlayClickListener], a tap elsewhere [onWorkClickListener].
 */
class CommonWorkContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Work click (kind 1 of WorkContentClickListener). */
    @JvmField
    var firstClickCallback: (() -> Unit)? = null

    /** Play click (kind 0 of WorkContentClickListener). */
    @JvmField
    var secondClickCallback: (() -> Unit)? = null

    /**
     * An alias of firstClickCallback, so a value set through either name is seen through both.
     */
    var onWorkClickListener: (() -> Unit)?
        get() = firstClickCallback
        set(value) {
            firstClickCallback = value
        }

    var onPlayClickListener: (() -> Unit)?
        get() = secondClickCallback
        set(value) {
            secondClickCallback = value
        }

    private val coverView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val playView = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_play)
    }
    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
    private val descriptionView = TextView(context).apply {
        setTextColor(Color.parseColor("#99FFFFFF"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    var data: WorkModel? = null
        set(value) {
            field = value
            titleView.text = value?.title.orEmpty()
            descriptionView.text = value?.description.orEmpty()
            // The description is hidden when null or empty, so the title sits alone, vertically
            // centred beside the cover.
            descriptionView.visibility = if (value?.description.isNullOrEmpty()) GONE else VISIBLE
            GlideUtil.loadImage(context, value?.cover, coverView)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 72dp in pixels, e.g. 216 at density 3.0; the play icon gets half of this in each
        // direction.
        val size = (72 * resources.displayMetrics.density).toInt()
        val coverBox = FrameLayout(context)
        coverBox.addView(coverView, FrameLayout.LayoutParams(size, size))
        coverBox.addView(playView, FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER))
        addView(coverBox, LayoutParams(size, size))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(descriptionView)
        }
        // Zero width with weight 1 lets the text column take all the space left after the cover.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
            marginStart = (12 * resources.displayMetrics.density).toInt()
        })
        // The play icon has its own click listener, so a tap on it is handled there and does not
        // also fire the row click.
        playView.setOnClickListener(WorkContentClickListener(this, 0))
        setOnClickListener(WorkContentClickListener(this, 1))
    }
}
