/*
 * Retrofit declarations for user endpoints: upload tokens, profile updates, user lookups, paged
 * visitor, follow, fan, block and singer lists, licensee details and role display settings. Each
 * method returns LiveData, so responses are consumed by observing, as CoinFragmentViewModel does
 * with getUserInfo2. Several methods share one path and differ only in their parameters or result
 * type.
 */
package com.galnelio.createmusic.personal;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.model.AtUserModel;
import com.galnelio.createmusic.createcenter.model.IsSunoUserModel;
import com.galnelio.createmusic.lyric.model.InviteSingerModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.model.VisitUserModel;
import com.galnelio.createmusic.song.model.LicenseeUserModel;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {


    /**
     * Each of these three token calls returns a PreIdAndTokenModel; only the path differs, for
     * head photo, cover and ID card images.
     */
    @GET("user/getUserHeadPhotoToken")
    LiveData<ApiResponse<PreIdAndTokenModel>> getUserHeadPhotoToken();


    @GET("user/getUserCoverToken")
    LiveData<ApiResponse<PreIdAndTokenModel>> getUserCoverToken();

    @GET("user/getIDCardsToken")
    LiveData<ApiResponse<PreIdAndTokenModel>> getIDCardsToken();

    /**
     * CoinFragmentViewModel calls this to refresh user info after a coin charge.
     */
    @GET("user/getUserInfo2")
    LiveData<ApiResponse<UserInfo2Model>> getUserInfo2(@Query("userId") String userId);

    /** The same user info, under the name several screens call it by. */
    @GET("user/getUserInfo2")
    LiveData<ApiResponse<UserInfo2Model>> getUserInfo(@Query("userId") String userId);

    /**
     * updateUserInfo is mapped three times: this one sends only headPhoto, the next only cover,
     * and the third headPhoto, nickName and signature. All of them send query parameters on a
     * POST, not a form body, and Retrofit leaves a null argument out of the query.
     */
    @POST("user/updateUserInfo")
    LiveData<ApiResponse<UserModel>> updateUserHeadPhoto(@Query("headPhoto") String headPhoto);

    @POST("user/updateUserInfo")
    LiveData<ApiResponse<UserModel>> updateUserCover(@Query("cover") String cover);

    @POST("user/updateUserInfo")
    LiveData<ApiResponse<UserModel>> updateUserInfo(@Query("headPhoto") String headPhoto,
                                                    @Query("nickName") String nickName,
                                                    @Query("signature") String signature);

    @GET("user/getUser")
    LiveData<ApiResponse<UserModel>> getUser(@Query("userId") String userId);

    /**
     * userIds is a single string, so the caller must join several ids into it in the format the
     * server expects.
     */
    @GET("user/getUserList")
    LiveData<ApiResponse<BaseListModel<UserModel>>> getUserList(@Query("userIds") String userIds);

    /**
     * Looks users up by chat id rather than user id; chatIds is likewise one joined string.
     */
    @GET("user/getUserListByChatIds")
    LiveData<ApiResponse<BaseListModel<UserModel>>> getUserListByChatIds(@Query("chatIds") String chatIds);

    @GET("user/getUserByChatId")
    LiveData<ApiResponse<UserModel>> getUserByChatId(@Query("chatId") String chatId);

    /**
     * pageNum selects the page; the visitor, follow and fan lists also take the userId whose list
     * is wanted, while the block list takes no user.
     */
    @GET("user/getVisitorList")
    LiveData<ApiResponse<BaseListModel<VisitUserModel>>> getVisitorList(@Query("pageNum") int pageNum,
                                                                        @Query("userId") String userId);

    // 屏蔽用户
    @GET("user/setInvisible")
    LiveData<ApiResponse<UserModel>> setInvisible(@Query("userId") String userId);

    // 解除屏敝用户
    @GET("user/unsetInvisible")
    LiveData<ApiResponse<UserModel>> unsetInvisible(@Query("userId") String userId);

    // 获取关注列表
    @GET("user/getFocusList")
    LiveData<ApiResponse<BaseListModel<UserModel>>> getFollowList(@Query("pageNum") int pageNum,
                                                                  @Query("userId") String userId);

    // 获取艾特用户关注列表
    @GET("user/getFocusList")
    LiveData<ApiResponse<BaseListModel<AtUserModel>>> getAtUserList(@Query("pageNum") int pageNum,
                                                                    @Query("userId") String userId);


    // 获取粉丝列表
    @GET("user/getFansList")
    LiveData<ApiResponse<BaseListModel<UserModel>>> getFansList(@Query("pageNum") int pageNum,
                                                                @Query("userId") String userId);

    // 获取黑名单
    @GET("user/getBlockList")
    LiveData<ApiResponse<BaseListModel<UserModel>>> getBlockList(@Query("pageNum") int pageNum);

    // 获取签约歌手
    @GET("user/getSinger")
    LiveData<ApiResponse<InviteSingerModel>> getSinger(@Query("userId") String userId);

    // 获取签约歌手列表
    @GET("user/getSingerList")
    LiveData<ApiResponse<BaseListModel<InviteSingerModel>>> getSingerList(@Query("pageNum") int pageNum);

    // 获取授权人信息
    @GET("user/getLicensee")
    LiveData<ApiResponse<LicenseeUserModel>> getLicensee();


    // 设置授权人信息
    @GET("user/setLicensee")
    LiveData<ApiResponse<Object>> setLicensee(
            @Query("realName") String realName,
            @Query("identification") String identification,
            @Query("phone") String phone,
            @Query("wechatId") String wechatId,
            @Query("mail") String mail,
            @Query("address") String address,
            @Query("IDCard1") String IDCard1
    );

    @GET("user/createDummyUser")
    LiveData<ApiResponse<UserModel>> createDummyUser(@Query("nickName") String nickName);

    /**
     * Takes no parameters, so the server decides from the request itself which user is checked.
     */
    @GET("user/isSunoUser")
    LiveData<ApiResponse<IsSunoUserModel>> isSunoUser();

    /**
     * FormUrlEncoded puts these five int flags in the POST body as form fields, unlike the
     * query-based updateUserInfo calls, and the reply carries a UserInfo2Model.
     */
    @FormUrlEncoded
    @POST("user/setLevelConfig")
    LiveData<ApiResponse<UserInfo2Model>> setLevelConfig(
            @Field("roleType") int roleType,
            @Field("isShowSong") int isShowSong,
            @Field("isShowLyric") int isShowLyric,
            @Field("isShowWork") int isShowWork,
            @Field("isShowAccompany") int isShowAccompany
    );
}
