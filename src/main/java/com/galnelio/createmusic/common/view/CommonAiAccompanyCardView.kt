/*
 * A FrameLayout holding an optional OnItemClickPlayListener, which starts as null and is set
 * through setOnItemClickPlayListener.
 */
package com.galnelio.createmusic.common.view

import android.widget.FrameLayout
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener

class CommonAiAccompanyCardView protected constructor() : FrameLayout(null) {

    private var listener: OnItemClickPlayListener? = null

    fun setOnItemClickPlayListener(onItemClickPlayListener: OnItemClickPlayListener) {
        this.listener = onItemClickPlayListener
    }


}
