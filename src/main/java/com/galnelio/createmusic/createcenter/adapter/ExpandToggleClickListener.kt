/*
 * Switches one list item's text between collapsed and expanded on click. The per-position flag is
 * kept in the adapter's expandedStates map, so it outlives this listener. The line limit, the
 * toggle label and a 300 ms arrow rotation change together.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class ExpandToggleClickListener(
    val adapter: AiMvProgressListAdapter,
    val position: Int,
    val contentText: TextView,
    val toggleText: AppCompatTextView,
    val arrowIcon: AppCompatImageView,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A position missing from the map counts as collapsed, so the first click expands it.
        val expandedState = adapter.expandedStates[position] ?: false
        val newState = !expandedState

        // The new state is stored before the views change, so a rebind of this row reads the state
        // that matches the display.
        adapter.expandedStates[position] = newState

        if (newState) {
            // 展开状态
            contentText.maxLines = Integer.MAX_VALUE
            toggleText.text = "收起"
            // 箭头旋转到180度
            ObjectAnimator.ofFloat(
                arrowIcon,
                "rotation",
                arrowIcon.rotation,
                180f
            ).apply {
                // The animation starts from the arrow's current rotation, so a click during a
                // running animation carries on from the arrow's current angle.
                duration = 300
                start()
            }
        } else {
            // 收起状态
            contentText.maxLines = 3
            toggleText.text = "展开"
            // 箭头恢复到0度
            ObjectAnimator.ofFloat(
                arrowIcon,
                "rotation",
                arrowIcon.rotation,
                0f
            ).apply {
                duration = 300
                start()
            }
        }
    }
}
