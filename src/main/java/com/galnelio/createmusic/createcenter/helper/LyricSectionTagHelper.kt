/*
 * Shows a focusable popup to the left of an anchor view that lists lyric section tags with their
 * descriptions; tapping a row passes that tag string to onActionClick and closes the popup. show()
 * builds one row per tag and description pair, then measures the content to fit the space left of
 * the anchor inside the window's visible frame. It centres the popup vertically on the anchor,
 * clamped inside that frame. The popupWindow field holds the open popup and is cleared by the
 * dismiss listener, so calling show() again while it is open does nothing. Before the first draw,
 * a pre-draw pass reads the real content height and moves and resizes the popup to match.
 */
package com.galnelio.createmusic.createcenter.helper

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ItemLyricSectionTagBinding
import com.galnelio.createmusic.databinding.PopupLyricSectionTagsBinding
import com.galnelio.createmusic.utils.ext.dpToPx

class LyricSectionTagHelper(
    val editor: EditText,
    private val anchor: View,
    private val onActionClick: (String) -> Any?
) {
    /**
     * Set just before showing and reset to null on dismiss, so it is non-null only while a popup
     * from show() is up.
     */
    var popupWindow: PopupWindow? = null

    fun show() {
        if (popupWindow?.isShowing == true) return

        val tags = editor.resources.getStringArray(R.array.lyric_section_tags)
        val descriptions = editor.resources.getStringArray(R.array.lyric_section_tag_descriptions)
        val tagBinding = PopupLyricSectionTagsBinding.inflate(
            LayoutInflater.from(editor.context),
            null,
            false
        )
        val popup = PopupWindow(
            tagBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    editor.context,
                    android.R.color.transparent
                )
            )
            isOutsideTouchable = true
            elevation = 8f.dpToPx().toFloat()
            setOnDismissListener {
                popupWindow = null
            }
        }

        tagBinding.btnDone.setOnClickListener {
            popup.dismiss()
        }
        // zip stops at the shorter array, so any tag without a matching description (or the
        // reverse) gets no row.
        tags.zip(descriptions).forEach { (tagName, desc) ->
            val itemBinding = ItemLyricSectionTagBinding.inflate(
                LayoutInflater.from(editor.context),
                tagBinding.layoutTags,
                false
            )
            itemBinding.tvTag.text = tagName
            itemBinding.tvDesc.text = desc
            itemBinding.root.setOnClickListener {
                onActionClick(tagName)
                popup.dismiss()
            }
            tagBinding.layoutTags.addView(itemBinding.root)
        }

        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // The first measure finds the content's natural width, which is then capped by the space
        // available beside the anchor.
        tagBinding.root.measure(widthSpec, widthSpec)
        val anchorLocation = IntArray(2)
        val anchorScreenLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        anchor.getLocationOnScreen(anchorScreenLocation)
        val visibleFrame = Rect()
        anchor.getWindowVisibleDisplayFrame(visibleFrame)
        // Moves the screen-based frame into window coordinates to match anchorLocation; e.g.
        // anchor at window y 300 and screen y 400 shifts the frame up by 100.
        visibleFrame.offset(
            anchorLocation[0] - anchorScreenLocation[0],
            anchorLocation[1] - anchorScreenLocation[1]
        )
        val margin = 8f.dpToPx()
        // Width left of the anchor minus a margin on each side, never below 1 px; e.g. anchor x
        // 500, frame left 0, margin 24 gives 452.
        val availableWidth = (anchorLocation[0] - visibleFrame.left - margin * 2).coerceAtLeast(1)
        popup.width = tagBinding.root.measuredWidth.coerceAtMost(availableWidth)
        val availableHeight = (visibleFrame.height() - margin * 2).coerceAtLeast(1)
        // Re-measures at the final width so text can wrap, with height limited to the frame height
        // minus both margins.
        tagBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(popup.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST)
        )
        popup.height = tagBinding.root.measuredHeight
        val x = anchorLocation[0] - popup.width - margin
        // Centres on the anchor, then clamps between top+margin and bottom-height-margin; e.g.
        // anchor y 1000, anchor height 100, popup 400 gives 850, and with frame bottom 1200 and
        // margin 24 it clamps to 776. If the popup is taller than the frame, the lower bound wins.
        fun calculateY(height: Int): Int {
            val centeredY = anchorLocation[1] + (anchor.height - height) / 2
            return centeredY.coerceIn(
                visibleFrame.top + margin,
                (visibleFrame.bottom - height - margin).coerceAtLeast(visibleFrame.top + margin)
            )
        }
        val y = calculateY(popup.height)

        // Re-position the popup once the real content height is known.
        fun syncPopupLayout() {
            if (!popup.isShowing || !anchor.isAttachedToWindow) return

            val measuredParentHeight = tagBinding.contentLayout.height
            // A height of 0 means layout has not run yet, so the update is skipped.
            val actualHeight = minOf(measuredParentHeight, tagBinding.root.height)
            if (actualHeight <= 0) return

            // Anchor and frame are read again because they may have moved since show() computed x
            // and y.
            anchor.getLocationInWindow(anchorLocation)
            anchor.getLocationOnScreen(anchorScreenLocation)
            anchor.getWindowVisibleDisplayFrame(visibleFrame)
            visibleFrame.offset(
                anchorLocation[0] - anchorScreenLocation[0],
                anchorLocation[1] - anchorScreenLocation[1]
            )
            popup.update(
                anchorLocation[0] - popup.width - margin,
                calculateY(actualHeight),
                popup.width,
                actualHeight
            )
        }

        popupWindow = popup
        // Registered before showAtLocation so the one-shot pre-draw callback runs on the popup's
        // first frame.
        tagBinding.root.doOnPreDraw { syncPopupLayout() }
        popup.showAtLocation(anchor.rootView, Gravity.TOP or Gravity.LEFT, x, y)
    }
}
