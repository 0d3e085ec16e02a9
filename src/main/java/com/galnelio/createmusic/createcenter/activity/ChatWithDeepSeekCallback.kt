package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.utils.UiThreadUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Receives the streamed reply of suno/chatWithDeepSeek into [model] (the empty AI placeholder):
 * the text arrives in "data:" lines (plain lines are taken as they are); its first line is the
 * song title and the rest the lyric. The list is refreshed as the text grows and once at the end.
 */
class ChatWithDeepSeekCallback(
    private val activity: AiMusicChatContentActivity,
    private val model: ChatDeepSeekModel
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        UiThreadUtil.runOnUiThread {
            model.title = "生成失败，请重试"
            activity.isReplying = false
            activity.adapter.notifyItemChanged(activity.chatList.size - 1)
            AiMusicChatContentRefresher(activity, 1).run()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val text = StringBuilder()
        try {
            response.body?.source()?.let { source ->
                while (!source.exhausted()) {
                    val line = source.readUtf8Line() ?: break
                    if (line.isBlank() || line.trim() == "data: [DONE]") continue
                    text.append(line.removePrefix("data:").removePrefix(" ")).append('\n')
                    val content = text.toString()
                    UiThreadUtil.runOnUiThread {
                        model.content = content
                        activity.adapter.notifyItemChanged(activity.chatList.size - 1)
                    }
                }
            }
        } catch (e: IOException) {
            onFailure(call, e)
            return
        } finally {
            response.close()
        }
        val content = text.toString().trim()
        UiThreadUtil.runOnUiThread {
            model.content = content
            model.title = content.substringBefore('\n').ifBlank { if (response.isSuccessful) "AI歌词" else "生成失败，请重试" }
            model.lyrics = content.substringAfter('\n', "")
            activity.isReplying = false
            // The reply is the last row; Refresher 1 redraws the row before it.
            activity.adapter.notifyItemChanged(activity.chatList.size - 1)
            AiMusicChatContentRefresher(activity, 1).run()
        }
    }
}
