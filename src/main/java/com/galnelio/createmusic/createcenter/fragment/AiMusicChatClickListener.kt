/*
 * Routes clicks from the AI song-writing chat input area, and the behaviour is fixed by the
 * clickType given at construction. Type 0 only logs the inspiration event. Type 1 logs a send and
 * opens the chat content screen. Every other value logs the history event, hides the keyboard and
 * opens the history list. Every branch that opens a screen reads the fragment's binding and
 * context at click time, so the fragment must still be attached.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.activity.AiMusicChatContentActivity
import com.galnelio.createmusic.createcenter.activity.AiMusicChatHistoryListActivity
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

/**
 * AI写歌聊天输入区点击入口，统一分发创作灵感、发送聊天和历史会话。
 */
class AiMusicChatClickListener(
    val chatFragment: AiMusicChatFragment,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The when covers only 0 and 1 explicitly, so any other clickType value opens the history
        // list.
        when (clickType) {
            0 -> {
                AnalyticsTracker.trackEvent("聊天写歌", "创作灵感", category = "AI写歌创作页")
            }

            1 -> {
                AnalyticsTracker.trackEvent("聊天写歌", "发送", category = "AI写歌创作页")
                val currentChatBinding = chatFragment.binding.viewChat
                // Only a length of exactly zero is rejected with the prompt toast. Any non-empty
                // content is passed to the chat screen together with the literal null and 4
                // arguments.
                if (currentChatBinding.etContent.length == 0) {
                    CTMToast.showOtherStyledToast("请输入内容")
                } else {
                    AiMusicChatContentActivity.start(
                        chatFragment.requireContext(),
                        currentChatBinding.etContent,
                        null,
                        4
                    )
                }
            }

            else -> {
                AnalyticsTracker.trackEvent("聊天写歌", "历史对话", category = "AI写歌创作页")
                val currentChatBinding = chatFragment.binding.viewChat
                // The soft keyboard tied to etView is dismissed before the history screen is
                // launched.
                UiUtil.hideSoftInput(currentChatBinding.etView, chatFragment.requireContext())
                CommonUtils.startActivity(
                    chatFragment.requireContext(),
                    AiMusicChatHistoryListActivity::class.java
                )
            }
        }
    }
}
