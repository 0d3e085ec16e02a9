package com.galnelio.createmusic.personal.fragment

import android.view.View

/**
 * Binds the publish-growth guide bubble (layout_guide_publish_growth): a tap on the bubble closes
 * the open guide.
 */
class ProfileGuideBindListener(val fragment: ProfileFragment) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        view.setOnClickListener {
            fragment.guideController?.dismiss()
            fragment.guideController = null
        }
    }
}
