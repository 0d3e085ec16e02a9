/*
 * Static card that inflates its binding layout and attaches it to itself at construction. The
 * binding is not kept, so no child views are updated afterward.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.databinding.ViewPublishDataMonitorCardBinding

class PublishDataMonitorCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        ViewPublishDataMonitorCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
