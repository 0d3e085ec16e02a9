/*
 * Declares the Retrofit endpoints for comments and their replies: paging comment and reply lists,
 * adding and deleting each, and pinning or unpinning a comment. Every method returns LiveData
 * wrapping an ApiResponse, so the Retrofit instance that builds this interface needs a call
 * adapter able to produce LiveData. Every argument, including those of the POST calls, is sent as
 * a URL query parameter rather than as a request body.
 */
package com.galnelio.createmusic.weight.comment;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.weight.comment.model.CommentModel;
import com.galnelio.createmusic.weight.comment.model.ReplyListModel;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentApi {

    /**
     * Comments belong to an object named by the pair objectType and objectId, and pageNum selects
     * which page of the paged list is returned.
     */
    @GET("comment/getCommentList")
    LiveData<ApiResponse<BaseListModel<CommentModel>>> getCommentList(@Query("pageNum") int pageNum, @Query("objectType") String objectType, @Query("objectId") String objectId);

    @POST("comment/addComment")
    LiveData<ApiResponse<CommentModel>> addComment(@Query("objectType") String objectType, @Query("objectId") String objectId, @Query("content") String content, @Query("atInfos") String atInfos);

    @GET("comment/getReplyList")
    LiveData<ApiResponse<ReplyListModel>> getReplyList(@Query("pageNum") int pageNum, @Query("commentId") String commentId);

    /**
     * Pinning needs the owning object as well as the comment id, while unpinning takes only the
     * comment id.
     */
    @GET("comment/setCommentTop")
    LiveData<ApiResponse<Object>> setCommentTop(@Query("objectType") String objectType, @Query("objectId") String objectId, @Query("commentId") String commentId);

    @GET("comment/unsetCommentTop")
    LiveData<ApiResponse<Object>> unsetCommentTop(@Query("commentId") String commentId);

    @GET("comment/deleteComment")
    LiveData<ApiResponse<Object>> deleteComment(@Query("commentId") String commentId);

    @POST("comment/addReply")
    LiveData<ApiResponse<ReplyListModel.ReplyModel>> addReply(@Query("commentId") String commentId, @Query("replyId") String replyId, @Query("toUserId") String toUserId, @Query("content") String content, @Query("atInfos") String atInfos);
    @GET("comment/deleteReply")
    LiveData<ApiResponse<Object>> deleteReply(@Query("replyId") String replyId);

}
