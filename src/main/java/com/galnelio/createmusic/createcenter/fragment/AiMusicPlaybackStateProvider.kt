package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.activity.AiMusicDetailV2Activity

class AiMusicPlaybackStateProvider(
    private val fragment: AiMusicPlaybackFragment,
    private val type: Int
) : Function0<Any?> {

    /**
     * type 0 answers whether the promotion may show, type 1 marks the guide as seen, and any other
     * type sets the shown flag.
     */
    override fun invoke(): Any? =
        when (type) {
            0 -> {
                if (!fragment.isResumed) return false
                val promotionLayout = fragment.binding?.layoutPromotion ?: return false
                if (!promotionLayout.isShown) return false
                // The promotion counts as showable only while resumed, visible and not covered by
                // the publish guide dialog; a different host activity counts as no dialog.
                !((fragment.activity as? AiMusicDetailV2Activity)?.publishGuideDialog?.isShowing ?: false)
            }
            1 -> {
                fragment.promotionGuideHelper?.markSeen()
                Unit
            }
            else -> {
                // The binding is force-unwrapped, so this type must run only while the view
                // exists.
                fragment.binding!!.playbackView.promotionShown = true
                Unit
            }
        }
}
