package com.galnelio.createmusic.utils

import android.graphics.Point
import android.graphics.RectF
import android.view.Gravity
import android.view.View

/**
 * One highlighted view of an EasyGuideLayer and the guide layout shown next to it.
 * guideType is the padding around the highlight, position the highlight shape (1 = oval, else
 * rounded rect), width the guide's layout resource, height the margin between highlight and guide.
 * position starts at -1, and width and height start at 0, until they are set.
 */
class GuideItem(val view: View, val guideType: Int) {
    var position: Int = -1
    var width: Int = 0
    var height: Int = 0
    var onClickListener: ((EasyGuideLayer.Controller) -> Unit)? = null
    var onStateListener: ((Point, RectF, View) -> Unit)? = null
    var onBindListener: ((View, EasyGuideLayer.Controller) -> Unit)? = null
    private var gravity = Gravity.BOTTOM
    private var onLayoutCallback: ((View, Int, Int) -> Unit)? = null

    fun guideGravity() = gravity

    fun layoutCallback() = onLayoutCallback

    // Builder-style setters, under the names the callers use.
    fun setLayout(layout: Int) = apply { width = layout }
    fun setGravity(gravity: Int) = apply { this.gravity = gravity }
    fun setOffsetMargin(margin: Int) = apply { height = margin }
    fun setShape(shape: Int) = apply { position = shape }
    fun setHighLightShape(shape: Int) = setShape(shape)
    fun setOffsetProvider(provider: (Point, RectF, View) -> Unit) = apply { onStateListener = provider }
    fun setOnHighlightClick(listener: (EasyGuideLayer.Controller) -> Unit) = apply { onClickListener = listener }
    fun setOnHighLightClickListener(listener: (EasyGuideLayer.Controller) -> Unit) = setOnHighlightClick(listener)
    fun setOnGuideClickListener(listener: (EasyGuideLayer.Controller) -> Unit) = setOnHighlightClick(listener)
    fun setOnLayoutCallback(callback: (View, Int, Int) -> Unit) = apply { onLayoutCallback = callback }

    companion object {
        /**
         * Factory that takes the arguments in the reverse order of the constructor.
         */
        fun create(guideType: Int, view: View): GuideItem {
            return GuideItem(view, guideType)
        }

        @JvmStatic
        fun newInstance(view: View, padding: Int): GuideItem = GuideItem(view, padding)
    }
}
