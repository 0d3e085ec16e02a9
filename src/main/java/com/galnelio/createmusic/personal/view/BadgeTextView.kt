/*
 * Text view that shows a count capped for display.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Small count badge (visitor count on the profile title); counts above 99 show as "99+".
 */
class BadgeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setBadgeCount(count: Int) {
        // 150 shows "99+", 99 shows "99", and 0 shows "0"; negative counts are printed as they
        // are.
        text = if (count > 99) "99+" else count.toString()
    }
}
