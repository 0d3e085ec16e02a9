/*
 * A single function object used by the AI music chat page, where the branch number fixes how the
 * incoming value is cast and handled; a value of the wrong type throws ClassCastException. Branch
 * 0 refreshes user info and shows the generating dialog for a new work. Branch 1 copies the
 * remaining ticket count into the adapter. Branch 2 sends a chat message and streams the AI reply
 * into a placeholder through ChatWithDeepSeekCallback. Any other branch refreshes user info after
 * a payment event.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.network.interceptor.CommonParamsAndSecurityInterceptor
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.GsonUtil
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.galnelio.createmusic.newnetwork.RetrofitConstant
import okhttp3.OkHttpClient
import okhttp3.Request

/** Shared callback of the AI music chat page, dispatched by branch. */
class AiMusicChatCallback(
    private val activity: AiMusicChatContentActivity,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val model = value as CreateSunoWorkModel
                activity.viewModel.getUserInfo()
                AiMusicUtils.showGeneratingDialog(activity.supportFragmentManager, model)
            }
            1 -> {
                val userInfo = value as UserInfo2Model
                // notifyDataSetChanged rebinds every row, so each row that shows the count picks
                // up the new value.
                activity.adapter.remainingCount = userInfo.userAccount.sunoTicket
                activity.adapter.notifyDataSetChanged()
            }
            2 -> {
                val inputContent = value as String
                activity.chatList.add(ChatDeepSeekModel.createUserModel(inputContent))
                activity.refreshMessages()
                // The list is serialized before the empty AI placeholder is added, so the request
                // carries the history up to and including the user's new message but not the blank
                // reply.
                val messageJson = GsonUtil.getGson().toJson(activity.chatList)
                activity.isReplying = true
                // This empty model is handed to the stream callback, which fills it as the reply
                // arrives; it is already shown in the list.
                val aiLyricModel = ChatDeepSeekModel.createAiLyricModel("")
                activity.chatList.add(aiLyricModel)
                activity.refreshMessages()

                // A new client is built for each message, with URL encryption turned off in the
                // common interceptor.
                val okClient = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(CommonParamsAndSecurityInterceptor().also { it.setEncryptUrl(false) })
                    .build()
                // The whole chat history travels as a query parameter of a GET request, and
                // HttpUrl percent-encodes the JSON.
                val url = RetrofitConstant.streamBaseUrl.toHttpUrl().newBuilder()
                    .addPathSegment("suno")
                    .addPathSegment("chatWithDeepSeek")
                    .addQueryParameter("messageJson", messageJson)
                    .build()
                okClient.newCall(
                    Request.Builder()
                        .url(url)
                        .addHeader("Content-Type", "application/json")
                        .get()
                        .build()
                ).enqueue(ChatWithDeepSeekCallback(activity, aiLyricModel))
                // enqueue returns at once, so the input is cleared while the reply is still
                // streaming.
                activity.binding.inputEditText.setText("")
                activity.binding.inputEditText.clearFocus()
            }
            else -> {
                val event = value as WXPaySuccessEvent
                activity.viewModel.getUserInfo()
            }
        }
    }
}
