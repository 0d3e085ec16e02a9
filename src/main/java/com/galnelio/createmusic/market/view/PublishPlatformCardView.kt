/*
 * Inflates the publish platform card layout into this FrameLayout and adds no state or logic of
 * its own.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.databinding.ViewPublishPlatformCardBinding

class PublishPlatformCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the inflated views become children of this view and the
        // returned binding can be dropped.
        ViewPublishPlatformCardBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
