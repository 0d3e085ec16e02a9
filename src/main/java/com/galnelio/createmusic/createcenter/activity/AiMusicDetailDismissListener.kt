/*
 * Dialog dismiss listener for AiMusicDetailV2Activity; it resets the activity's guide-dialog field
 * before refreshing the playback fragment.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.DialogInterface
import com.galnelio.createmusic.createcenter.fragment.AiMusicPlaybackFragment

/**
 * 弹窗关闭时清空引用，并通知播放页刷新引导。
 */
class AiMusicDetailDismissListener(
    private val activity: AiMusicDetailV2Activity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.publishGuideDialog = null
        // Only the manager's top-level fragments are searched and only the first playback fragment
        // is refreshed; with none attached nothing happens.
        val p = activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? AiMusicPlaybackFragment }
        p?.refreshPromotionGuide()
    }
}
