package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.activity.AiMusicDetailV2Activity

class AiMusicPlaybackStateProvider(
    private val fragment: AiMusicPlaybackFragment,
    private val type: Int
) : Function0<Any?> {

    /**
     * type 0 answers whether the promotion guide may show; any other type marks the guide as seen
     * (the promotion entry was tapped).
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                if (!fragment.isResumed || fragment.view == null) return false
                // The promotion lives in the side actions column.
                if (!fragment.binding.sideActions.isShown) return false
                // The promotion counts as showable only while resumed, visible and not covered by
                // the publish guide dialog; a different host activity counts as no dialog.
                !((fragment.activity as? AiMusicDetailV2Activity)?.publishGuideDialog?.isShowing ?: false)
            }
            else -> {
                fragment.promotionGuideHelper?.markSeen()
                Unit
            }
        }
    }
}
