package com.galnelio.createmusic.createcenter.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.weight.CTMAlert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles both the confirm button of a CTMAlert and taps on items in the history list for the same
 * activity.
 */
class ChatHistoryListListener(
    val activity: AiMusicChatHistoryListActivity,
) : CTMAlert.OnClickConfirmListener,
    BaseQuickAdapter.OnItemClickListener {
    // Runs the confirmed action on the main dispatcher within the activity's lifecycle
    override fun onConfirm() {
        activity.clearAllChats()
    }

    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        // The tapped item is cast to a list of ChatDeepSeekModel and passed with a null second
        // argument, mode 2 and its stored row id; a different item type fails the cast.
        AiMusicChatContentActivity.start(
            activity,
            null,
            CommonUtils.getAdapterItem(
                baseQuickAdapter,
                i,
                "null cannot be cast to non-null type java.util.ArrayList<com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel>",
            ) as ArrayList<ChatDeepSeekModel>,
            2,
            activity.chatIds[i],
        )
    }
}
