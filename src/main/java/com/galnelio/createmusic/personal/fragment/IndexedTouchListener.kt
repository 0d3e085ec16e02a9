/*
 * Fades the profile title bar in as the app bar collapses: the scroll offset becomes a ratio from
 * 0 to 1 that drives the title background, name and status bar alpha together.
 */
package com.galnelio.createmusic.personal.fragment

import com.google.android.material.appbar.AppBarLayout

class IndexedTouchListener(val fragment: ProfileFragment) : AppBarLayout.OnOffsetChangedListener {
  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
      val scrollRange = appBarLayout.getTotalScrollRange()
      // verticalOffset is 0 when fully expanded and negative when scrolled, so offset -150 over a
      // range of 300 gives 0.5 and an alpha of 127. A zero range yields 0 instead of dividing.
      val ratio = if (scrollRange > 0) (-verticalOffset.toFloat() / scrollRange).coerceIn(0.0f, 1.0f) else 0.0f
      val alpha = (255 * ratio).toInt()
      // mutate keeps the alpha change from spreading to other drawables that share this
      // background's constant state.
      fragment.getBinding().titleView.getBackground().mutate().setAlpha(alpha)
      fragment.getBinding().titleView.setTextNameAlpha(ratio)
      fragment.getBinding().statusBarBg.setAlpha(ratio)
  }
}
