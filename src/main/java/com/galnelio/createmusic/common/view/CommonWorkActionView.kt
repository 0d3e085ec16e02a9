/*
 * A horizontal row of comment, repost, like and gift labels. Each click handler reads its nullable
 * lambda at click time, so the owner can assign or replace listeners at any point after
 * construction, and an unset listener makes that click do nothing. setData fills the like, comment
 * and repost labels from a WorkModel and styles the like label by whether the work is liked; it
 * does not change the gift label.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.databinding.ViewCommonWorkActionBinding

class CommonWorkActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ViewCommonWorkActionBinding

    var onCommentClickListener: (() -> Unit)? = null
    var onRepostClickListener: (() -> Unit)? = null
    var onLikeClickListener: (() -> Unit)? = null
    var onGiftClickListener: (() -> Unit)? = null

    init {
        // The children are inflated straight into this LinearLayout, so the binding is bound to
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_common_work_action, this, true)
        val root = this
        binding = ViewCommonWorkActionBinding.bind(root)
        // Set in code, so the row stays horizontal whatever orientation the XML gives.
        orientation = HORIZONTAL

        binding.commentText.setOnClickListener { onCommentClickListener?.invoke() }
        binding.repostText.setOnClickListener { onRepostClickListener?.invoke() }
        binding.likeText.setOnClickListener { onLikeClickListener?.invoke() }
        binding.giftText.setOnClickListener { onGiftClickListener?.invoke() }
    }

    /**
     * Safe to call again when a row is reused, because every field it touches is overwritten on
     * each call. A liked work gets the liked icon and the color_ff1478 text color; any other work
     * gets the plain like icon and color_7a7a7a.
     */
    fun setData(item: WorkModel) {
        binding.apply {
            likeText.text = CommonWorkFormatUtils.formatCount(item.likeCount)
            val iconRes =
                if (item.isLiked) R.drawable.ic_common_work_liked else R.drawable.ic_common_work_like
            val drawable = ContextCompat.getDrawable(context, iconRes)
            // The icon goes in the start (left) slot at its own intrinsic size.
            likeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            val colorRes = if (item.isLiked) R.color.color_ff1478 else R.color.color_7a7a7a
            val color = ContextCompat.getColor(context, colorRes)
            likeText.setTextColor(color)
            commentText.text = CommonWorkFormatUtils.formatCount(item.commentCount)
            repostText.text = CommonWorkFormatUtils.formatCount(item.repostCount)
        }
    }
}
