package com.galnelio.createmusic.utils

import android.view.View

/**
 * position starts at -1, and width and height start at 0, until they are set.
 */
class GuideItem(val view: View, val guideType: Int) {
    var position: Int = -1
    var width: Int = 0
    var height: Int = 0
    var onClickListener: ((View) -> Unit)? = null
    var onStateListener: ((View, Int, Int) -> Unit)? = null
    var onBindListener: ((View, Int) -> Unit)? = null

    companion object {
        /**
         * Factory that takes the arguments in the reverse order of the constructor.
         */
        fun create(guideType: Int, view: View): GuideItem {
            return GuideItem(view, guideType)
        }
    }
}
