/*
 * Runs when a guide layer appears. It keeps the layer's controller on ProfileFragment and sets the
 * persistent CommonStore.hasShownPublishGrowthEntryGuide flag, and ProfileUpdateHandler checks
 * both before it schedules that guide.
 */
package com.galnelio.createmusic.personal.fragment

import android.view.View
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.utils.EasyGuideLayer

class GuideShownCallback(val fragment: ProfileFragment) : Function2<View, EasyGuideLayer.Controller, Unit> {
  override fun invoke(view: View, controller: EasyGuideLayer.Controller) {
      fragment.guideController = controller
      CommonStore.hasShownPublishGrowthEntryGuide = true
  }
}
