/*
 * Wraps one fragment and a kind number into a no-argument callable: kind 0 returns the "key_tags"
 * argument list, 1 refreshes a history list, 2 posts a play event with a recommend page's work
 * info, 3 requests user info, and any other kind returns a describe-tags fragment's parent.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.fragment.app.Fragment
import com.galnelio.createmusic.createcenter.event.AiMusicRecommendPlayEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Shared no-argument callback for several fragments; [kind] selects the action.
 */
class FragmentInvoker(private val instance: Fragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Each branch casts instance to the fragment type its kind expects, so a mismatched
        // pairing throws ClassCastException; the kinds that only act return Unit.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        return (instance as CustomDescribeTagsFragment).requireParentFragment()
                    }
                    val fragment = instance as CreateAiMusicNewFragment
                    fragment.viewModel.getUserInfo()
                    return Unit
                }
                val recommendFragment = instance as AiMusicRecommendFragment
                val workInfo = recommendFragment.workInfo
                if (workInfo != null) {
                    LiveEventBus.get(AiMusicRecommendPlayEvent::class.java).post(AiMusicRecommendPlayEvent(workInfo))
                }
                return Unit
            }
            val historyFragment = instance as AiMusicHistoryFragment
            historyFragment.listHelper?.refreshData()
            return Unit
        }
        // Kind 0 belonged to a describe-item page (its "key_tags" argument) that this version does
        // not have; nothing registers it.
        return instance.arguments?.getStringArrayList("key_tags")
    }
}
