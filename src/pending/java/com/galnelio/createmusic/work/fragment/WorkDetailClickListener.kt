package com.galnelio.createmusic.work.fragment

import android.view.View
import com.galnelio.createmusic.R
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.CopyrightActivity

class WorkDetailClickListener(private val fragment: WorkDetailVideoPageFragment, private val clickAction: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickAction) {
            0 -> fragment.togglePlayback3()
            else -> {
                val workInfo = fragment.workInfo
                workInfo?.let {
                    // Returns from onClick before the activity is started.
                    if (it.work.subType == 7) {
                        CTMToast.showOtherStyledToast(fragment.getString(R.string.video_cannot_create));
                        return
                    }
                    CopyrightActivity.startWithWork(fragment.requireContext(), it)
                }
            }
        }
    }

}
