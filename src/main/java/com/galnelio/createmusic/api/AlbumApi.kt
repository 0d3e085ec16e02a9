/*
 * Retrofit declarations for album endpoints: paging a user's albums or the newest albums, and
 * fetching, creating, deleting and toggling the privacy of one album. Each paging call exists
 * twice. One form returns LiveData wrapping the older network ApiResponse. The other is a suspend
 * function returning the newer newnetwork ApiResponse, and both forms hit the same paths.
 */
package com.galnelio.createmusic.api

import androidx.lifecycle.LiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.AlbumInfoModel
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AlbumApi {
    //专辑分页接口
    @GET("album/getAlbumListByUserId")
    fun getAlbumListByUserId(@Query("pageNum") pageNum: Int,
                             @Query("userId") userId: String):LiveData<com.galnelio.createmusic.network.bean.ApiResponse<BaseListModel<AlbumModel>>>

    //最新专辑分页接口

    @GET("album/getNewAlbumList")
    fun getNewAlbumList(@Query("pageNum") pageNum: Int): LiveData<com.galnelio.createmusic.network.bean.ApiResponse<BaseListModel<AlbumModel>>>

    /**
     * Suspend twin of the LiveData user-album page above, with the same path and query; the page
     * comes back directly inside the newer envelope.
     */
    @GET("album/getAlbumListByUserId")
    suspend fun getAlbumListByUserIdSuspend(@Query("pageNum") pageNum: Int, @Query("userId") userId: String): ApiResponse<BaseListModel<AlbumModel>>
    @GET("album/getNewAlbumList")
    suspend fun getNewAlbumListSuspend(@Query("pageNum") pageNum: Int): ApiResponse<BaseListModel<AlbumModel>>
    @GET("album/getEmptyAlbumInfo")
    suspend fun getEmptyAlbumInfo(): ApiResponse<AlbumInfoModel>
    @GET("album/deleteAlbum")
    suspend fun deleteAlbum(@Query("id") id: String): ApiResponse<AlbumInfoModel>



    /**
     * Privacy is switched by a plain GET that carries only the album id; unsetAlbumPrivate
     * reverses it on its own path.
     */
    @GET("album/setAlbumPrivate")
    suspend fun setAlbumPrivate(@Query("id") id: String): ApiResponse<AlbumInfoModel>

    @GET("album/unsetAlbumPrivate")
    suspend fun unsetAlbumPrivate(@Query("id") id: String): ApiResponse<AlbumInfoModel>

    @GET("album/getAlbumInfo")
    suspend fun getAlbumInfo(@Query("id") id: String): ApiResponse<AlbumInfoModel>
    /**
     * Sent as a form body; workIds travels as one string field, and isPrivate is an Int flag
     * rather than a Boolean.
     */
    @FormUrlEncoded
    @POST("album/createAlbum")
    suspend fun createAlbum(@Field("title") title: String,
                    @Field("desc") desc: String,
                    @Field("cover") cover: String,
                    @Field("workIds") workIds: String,
                    @Field("isPrivate") isPrivate: Int): ApiResponse<AlbumInfoModel>
}
