/*
 * Loads a paged comment list for one source and performs comment and reply actions against the
 * comment API, reporting each success through a one-shot event. Set sourceId and sourceType before
 * paging, adding or pinning, since those requests send them. Each action launches in
 * viewModelScope and wraps its call in safeRequest. On NetworkResult.Success it checks the payload
 * type before emitting, and errors emit nothing. Pinning and unpinning end by refreshing the list
 * once any load in progress has finished.
 */
package com.galnelio.createmusic.weight.comment

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.base.PageViewState
import com.galnelio.createmusic.common.livedata.SingleLiveEvent
import com.galnelio.createmusic.createcenter.model.TextContentModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent
import com.galnelio.createmusic.weight.comment.model.CommentModel
import com.galnelio.createmusic.weight.comment.model.ReplyListModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Items are CommentModel, and fetchPage supplies each requested page.
 */
class CommentViewModel : BasePageViewModel<CommentModel>() {

    /**
     * Empty until assigned. It is sent unchanged in list, add and pin requests and carried in
     * AddCommentEvent.
     */
    var sourceId = ""

    var sourceType = ""

    /**
     * Pairs the comment id with its replies so the observer knows which comment the list belongs
     * to.
     */
    val replyListEvent = SingleLiveEvent<Pair<String, List<ReplyListModel.ReplyModel>>>()
    val commentAddedEvent = SingleLiveEvent<CommentModel>()
    val commentDeletedEvent = SingleLiveEvent<String>()
    val replyAddedEvent = SingleLiveEvent<Pair<String, ReplyListModel.ReplyModel>>()
    /**
     * First is the comment id, second the deleted reply id.
     */
    val replyDeletedEvent = SingleLiveEvent<Pair<String, String>>()
    /**
     * Carries one placeholder string picked at random from the fetched set.
     */
    val commentPlaceholders = SingleLiveEvent<String>()

    /**
     * The page number is forwarded together with sourceType and sourceId, and the API result is
     * returned as it is.
     */
    override suspend fun fetchPage(page: Int) =
        ApiUtil.getCommentApi().getCommentList(page, sourceType, sourceId)

    fun getReplyList(comment: CommentModel) {
        // A comment without an id cannot be looked up, so no event is emitted.
        val commentId = comment.id ?: return
        val loadedReplies = comment.replyList
        // Replies already held by the model are emitted without a request. toList hands the
        // observer a separate list rather than the model's own.
        if (!loadedReplies.isNullOrEmpty()) {
            replyListEvent.value = commentId to loadedReplies.toList()
            return
        }

        // Otherwise only page 0 of the replies is requested for this comment.
        viewModelScope.launch {
            when (
                val result = safeRequest(failureMessage = {
                    it.message.toString()
                }) { ApiUtil.getCommentApi().getReplyList(0, commentId) }
            ) {
                is NetworkResult.Success -> {
                    val data = result.data
                    // A null list becomes an empty one, so a reply page with no list still
                    // produces an event.
                    if (data is ReplyListModel) {
                        replyListEvent.value = commentId to (data.list ?: emptyList())
                    }
                }

                is NetworkResult.Error -> Unit
            }
        }
    }

    /**
     * atInfos is forwarded to the API as given.
     */
    fun addComment(content: String, atInfos: String) {
        viewModelScope.launch {
            when (
                val result = safeRequest(failureMessage = {
                    it.message.toString()
                }) {
                    ApiUtil.getCommentApi().addComment(
                        sourceType,
                        sourceId,
                        content,
                        atInfos
                    )
                }
            ) {
                is NetworkResult.Success -> {
                    val data = result.data
                    if (data is CommentModel) {
                        commentAddedEvent.value = data
                        // Also announces on RxBus which source gained a comment, for subscribers
                        // outside this view model.
                        RxBus.getInstance().post(AddCommentEvent(sourceId, sourceType))
                    }
                }

                is NetworkResult.Error -> Unit
            }
        }
    }

    fun addReply(
        commentId: String,
        replyId: String,
        toUserId: String,
        content: String,
        atInfos: String
    ) {
        viewModelScope.launch {
            when (
                val result = safeRequest(failureMessage = {
                    it.message.toString()
                }) {
                    // The emitted pair is keyed by the commentId argument, not by anything in the
                    // response.
                    ApiUtil.getCommentApi().addReply(
                        commentId,
                        replyId,
                        toUserId,
                        content,
                        atInfos
                    )
                }
            ) {
                is NetworkResult.Success -> {
                    val data = result.data
                    if (data is ReplyListModel.ReplyModel) {
                        replyAddedEvent.value = commentId to data
                    }
                }

                is NetworkResult.Error -> Unit
            }
        }
    }

    fun deleteComment(commentId: String) {
        viewModelScope.launch {
            when (
                safeRequest<Any?>(failureMessage = {
                    it.message.toString()
                }) {
                    // The response body is ignored, typed as Any?. A Success result alone triggers
                    // the event.
                    ApiUtil.getCommentApi().deleteComment(commentId)
                }
            ) {
                is NetworkResult.Success -> {
                    commentDeletedEvent.value = commentId
                }

                is NetworkResult.Error -> Unit
            }
        }
    }

    fun deleteReply(commentId: String, replyId: String) {
        viewModelScope.launch {
            when (
                safeRequest<Any?>(failureMessage = {
                    it.message.toString()
                }) {
                    // Only replyId is sent. commentId is used just to key the emitted pair.
                    ApiUtil.getCommentApi().deleteReply(replyId)
                }
            ) {
                is NetworkResult.Success -> {
                    replyDeletedEvent.value = commentId to replyId
                }

                is NetworkResult.Error -> Unit
            }
        }
    }

    fun getCommentPlaceholder() {
        viewModelScope.launch {
            when (
                val result = safeRequest(failureMessage = {
                    it.message.toString()
                }) {
                    // The text content under this key is parsed below as a JSON array of strings.
                    ApiUtil.getTextApi().getTextContent("commentPlaceholders")
                }
            ) {
                is NetworkResult.Success -> {
                    val data = result.data
                    if (data is TextContentModel) {
                        // Malformed JSON and a null parse result both end up as an empty list, and
                        // then nothing is emitted. For example, content ["a","b"] emits "a" or
                        // "b", chosen anew on each call.
                        val placeholders = runCatching {
                            GsonUtil.getGson().fromJson<List<String>>(
                                data.content,
                                object : TypeToken<List<String>>() {}.type
                            )
                        }.getOrNull().orEmpty()
                        if (placeholders.isNotEmpty()) {
                            commentPlaceholders.value = placeholders.random()
                        }
                    }
                }

                is NetworkResult.Error -> Unit
            }
        }
    }

    fun setCommentTop(commentId: String) {
        viewModelScope.launch {
            when (
                safeRequest<Any?>(failureMessage = {
                    it.message.toString()
                }) {
                    // Pinning sends the source type and id with commentId, while unpinning sends
                    // only commentId.
                    ApiUtil.getCommentApi().setCommentTop(
                        sourceType,
                        sourceId,
                        commentId
                    )
                }
            ) {
                is NetworkResult.Success -> refreshAfterListSettles()

                is NetworkResult.Error -> Unit
            }
        }
    }

    fun unsetCommentTop(commentId: String) {
        viewModelScope.launch {
            when (
                safeRequest<Any?>(failureMessage = {
                    it.message.toString()
                }) {
                    ApiUtil.getCommentApi().unsetCommentTop(commentId)
                }
            ) {
                is NetworkResult.Success -> refreshAfterListSettles()

                is NetworkResult.Error -> Unit
            }
        }
    }

    // Waits until the list is no longer loading, then refreshes; repeats until the refresh changes the page state.
    private suspend fun refreshAfterListSettles() {
        // Loops until a refresh visibly changes pageState.
        while (true) {
            // While a load is running, this suspends until pageState emits a non-Loading value.
            // yield then lets other queued coroutines run before refreshing.
            if (pageState.value is PageViewState.Loading) {
                pageState.asFlow().first { state -> state !is PageViewState.Loading }
                yield()
            }
            // The state object is captured by identity so the code can tell whether refresh
            // changed it.
            val previousState = pageState.value
            refresh()
            // If refresh left the very same object, it counts as not having run, so the loop
            // yields and tries again. Example: Loading, then wait for Success S1, then refresh
            // sets Loading, which differs from S1, so it returns once the reload has started, not
            // when it finishes.
            if (pageState.value === previousState) {
                yield()
                continue
            }
            return
        }
    }
}
