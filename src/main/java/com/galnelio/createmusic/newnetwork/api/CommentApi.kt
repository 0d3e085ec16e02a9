/*
 * Declares the suspend Retrofit calls for comments and replies on an object given by objectType
 * and objectId: adding, deleting, paging through lists, and pinning or unpinning a comment.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.weight.comment.model.CommentModel
import com.galnelio.createmusic.weight.comment.model.ReplyListModel

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommentApi {
    /**
     * Although these are POSTs, every value, including content, travels in the URL query string,
     * URL-encoded by Retrofit; no form or body parameter is declared.
     */
    @POST("comment/addComment")
    suspend fun addComment(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
        @Query("content") content: String,
        @Query("atInfos") atInfos: String
    ): ApiResponse<CommentModel?>

    @POST("comment/addReply")
    suspend fun addReply(
        @Query("commentId") commentId: String,
        @Query("replyId") replyId: String,
        @Query("toUserId") toUserId: String,
        @Query("content") content: String,
        @Query("atInfos") atInfos: String
    ): ApiResponse<ReplyListModel.ReplyModel?>

    /**
     * Deleting and pinning use GET and answer with untyped data, so callers can rely only on the
     * ApiResponse wrapper around it.
     */
    @GET("comment/deleteComment")
    suspend fun deleteComment(@Query("commentId") commentId: String): ApiResponse<Any?>

    @GET("comment/deleteReply")
    suspend fun deleteReply(@Query("replyId") replyId: String): ApiResponse<Any?>

    /**
     * pageNum selects the page; the comment list comes wrapped in BaseListModel, while replies
     * come as a ReplyListModel.
     */
    @GET("comment/getCommentList")
    suspend fun getCommentList(
        @Query("pageNum") pageNum: Int,
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String
    ): ApiResponse<BaseListModel<CommentModel?>?>

    @GET("comment/getReplyList")
    suspend fun getReplyList(
        @Query("pageNum") pageNum: Int,
        @Query("commentId") commentId: String
    ): ApiResponse<ReplyListModel?>

    @GET("comment/setCommentTop")
    suspend fun setCommentTop(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
        @Query("commentId") commentId: String
    ): ApiResponse<Any?>

    @GET("comment/unsetCommentTop")
    suspend fun unsetCommentTop(@Query("commentId") commentId: String): ApiResponse<Any?>
}
