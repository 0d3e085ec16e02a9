/*
 * Vertical list that shows one bullet line per service name. setServices rebuilds its children on
 * every call and hides the view when there is nothing to show.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.graphics.Color
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Root of view_singer_cover_services: a vertical list whose service entries sit in its
 * serviceContainer child.
 */
class SingerCoverServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * Lists one line per service name; null or empty hides the block so a failed product load
     * leaves no empty space.
     */
    fun setServices(services: List<String>?) {
        // Clearing first makes each call replace the previous list instead of adding to it.
        removeAllViews()
        services.orEmpty().forEach { name ->
            addView(TextView(context).apply {
                text = "• $name"
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val pad = (4 * resources.displayMetrics.density).toInt()
                setPadding(0, pad, 0, pad)
            })
        }
        // Null and an empty list both give no children and hide the view.
        isVisible = !services.isNullOrEmpty()
    }
}
