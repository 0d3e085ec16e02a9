/*
 * Positions a guide view against a highlighted rectangle by writing into the supplied Point. Index
 * 0 centres the view horizontally on the rectangle, and any other index aligns it to the
 * rectangle's right edge; both shift it down by 4 dp.
 */
package com.galnelio.createmusic.personal.fragment

import android.graphics.Point
import android.graphics.RectF
import android.view.View
import com.galnelio.createmusic.utils.UiUtil

class HintClickListener(val index: Int) : Function3<Point, RectF, View, Unit> {
  override fun invoke(point: Point, rect: RectF, guideView: View) {
      when (index) {
          0 -> {
            // Example: for a rect spanning 100 to 300 and a view 80 px wide, centerX 200 minus 40
            // gives x = 160.
            point.x = (rect.centerX() - guideView.getWidth().toFloat() / 2).toInt()
            point.y += UiUtil.dpToPx(4).toInt()
        }
          else -> {
            point.x = (rect.right - guideView.getWidth().toFloat()).toInt()
            point.y += UiUtil.dpToPx(4).toInt()
        }
      }
  }
}
