/*
 * Reacts to event values for four create-center screens, casting the owner to the fragment type
 * each case expects. Cases 0 and 1 close AiMusicCoinExchangeCountFragment and
 * AiMusicRechargeFragment. Case 2 adapts AiMusicThemeFragment's inspiration input to the exchange
 * model, and any other index switches CreateCenterFragment's pager. If caseIndex does not match
 * the owner type, or the value does not match the case's event class, the cast throws a
 * ClassCastException.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galnelio.createmusic.createcenter.event.AiMusicExchangeModelEvent
import com.galnelio.createmusic.createcenter.event.SelectCreateCenterTabEvent
import com.galnelio.createmusic.databinding.FragmentAiMusicThemeBinding

// One observer class shared by several fragments; caseIndex selects the handler.
class FragmentEventObserver(private val owner: Fragment, private val caseIndex: Int): Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseIndex) {
            // The emitted value is ignored here, so any change closes the dialog.
            0 -> {
                (this.owner as AiMusicCoinExchangeCountFragment).dismissAllowingStateLoss()
            }

            1 -> {
                (this.owner as AiMusicRechargeFragment).dismissAllowingStateLoss()
            }

            2 -> {
                val exchangeModel = (it as AiMusicExchangeModelEvent).exchangeModel
                val binding = (this.owner as AiMusicThemeFragment).binding as FragmentAiMusicThemeBinding
                // Model 0 sets one hint and shows tvAbsoluteMusic and viewSwitch. Every other
                // value sets a different hint and hides both views.
                if (exchangeModel == 0) {
                    binding.etInspiration.hint =
                        "\u5728\u6b64\u5904\u8f93\u5165\u60a8\u7684\u7075\u611f\uff0c\u4f8b\u5982\uff1a\u5199\u4e00\u9996\u5173\u4e8e\u601d\u5ff5\u604b\u4eba\u7684\u6b4c\u66f2\uff0c\u8981\u6c42\u4e2d\u6587\uff0c\u7537\u58f0\u6f14\u5531\uff0c\u6d41\u884c\u66f2\u98ce\uff0c\u4f7f\u7528\u94a2\u7434\uff0c\u5409\u4ed6\uff0c\u8d1d\u65af\uff0c\u9f13\uff0c\u5f26\u4e50\uff0c\u5408\u6210\u5668\u7b49\u4e50\u5668"
                    binding.tvAbsoluteMusic.visibility = View.VISIBLE
                    binding.viewSwitch.visibility = View.VISIBLE
                } else {
                    binding.etInspiration.hint = "\u5199\u4e00\u9996\u5173\u4e8e\u601d\u5ff5\u604b\u4eba\u7684\u6b4c\u66f2"
                    binding.tvAbsoluteMusic.visibility = View.GONE
                    binding.viewSwitch.visibility = View.GONE
                }
            }


            else -> {
                val event = it as SelectCreateCenterTabEvent
                val fragment = this.owner as CreateCenterFragment
                val mainTab = event.mainTab
                if (mainTab != null) {
                    // Known main tab keys map to pages 0, 1 and 2; for example "mv" moves to page
                    // 2. An unknown key gives -1, which the check below skips, so the current page
                    // is left as it is.
                    val index = when (mainTab) {
                        "ai_music" -> 0
                        "professional" -> 1
                        "mv" -> 2
                        else -> -1
                    }
                    if (index >= 0) {
                        fragment.binding.viewPager.currentItem = index
                    }
                }
                // A sub tab without a main tab opens the first page
                if (event.mainTab == null && event.subTab != null) {
                    fragment.binding.viewPager.currentItem = 0
                }
            }
        }
    }
}
