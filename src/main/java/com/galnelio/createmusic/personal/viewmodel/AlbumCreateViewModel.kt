/*
 * Holds the data for creating or editing an album and reports how the publish ends. The album info
 * and the upload token are fetched into LiveData fields, and createAlbum sends the form and
 * reports the outcome through createResult. Each request runs in viewModelScope through
 * safeRequest, whose NetworkResult picks the branch. A failed token fetch also sets createResult
 * to false, so an observer of createResult sees both a failed upload-token fetch and a failed
 * create as the same false.
 */
package com.galnelio.createmusic.personal.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.api.AlbumApi
import com.galnelio.createmusic.common.api.UploadApi
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.model.AlbumInfoModel
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.personal.event.AlbumPublishSuccessEvent
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

/**
 * 专辑创建/编辑ViewModel
 * 只维护发布/编辑专辑所需数据
 */
class AlbumCreateViewModel : BaseViewModel() {
    /**
     * 专辑信息
     */
    val albumInfo = MutableLiveData<AlbumInfoModel?>()

    /**
     * 公共Token
     */
    val commonPickToken = MutableLiveData<Any?>()

    /** true once the album is created, false when creation fails. */
    val createResult = MutableLiveData<Boolean>()

    /**
     * 获取空专辑信息
     */
    fun getEmptyAlbumInfo() {
        // Failures are ignored, so albumInfo keeps its previous value and observers are not
        // notified.
        viewModelScope.launch {
            when (val result = safeRequest { RetrofitHelper.createService(AlbumApi::class.java).getEmptyAlbumInfo() }) {
                is NetworkResult.Success -> albumInfo.value = result.data
                else -> {}
            }
        }
    }

    /**
     * 获取公共文件上传token
     */
    fun getCommonPickToken() {
        viewModelScope.launch {
            // The token is stored as Any?, so its shape is left to whoever consumes
            // commonPickToken.
            when (val result = safeRequest { RetrofitHelper.createService(UploadApi::class.java).getCommonPickTokenNew() }) {
                is NetworkResult.Success -> commonPickToken.value = result.data
                // No token means no cover upload: the publish ends here.
                else -> createResult.value = false
            }
        }
    }

    /**
     * 创建专辑
     * @param title 专辑标题
     * @param desc 专辑介绍
     * @param cover 封面图
     * @param workIds 作品ID列表
     * @param isPrivate 访问权限 0公开 1私密
     * @param context 上下文，用于跳转
     */
    fun createAlbum(context: Context, title: String, desc: String, cover: String, workIds: String, isPrivate: Boolean) {
        viewModelScope.launch {
            val result = safeRequest {
                // The private flag is sent as an integer: true becomes 1 (private) and false
                // becomes 0 (public).
                val privateValue = if (isPrivate) 1 else 0
                RetrofitHelper.createService(AlbumApi::class.java).createAlbum(title, desc, cover, workIds, privateValue)
            }
            when (result) {
                is NetworkResult.Success -> {
                    // The response data is cast to AlbumInfoModel so its id can be passed to the
                    // main screen.
                    val albumInfo = result.data as AlbumInfoModel
                    CTMToast.showStyledToast("发布成功")
                    // Observers of AlbumPublishSuccessEvent are notified before the main screen
                    // opens with the new album id and the type "album".
                    LiveEventBus.get(AlbumPublishSuccessEvent::class.java).post(AlbumPublishSuccessEvent())
                    OpenMainActivityUtil.openMainPublish(
                        context,
                        albumInfo.id,
                        "album"
                    )
                    // createResult becomes true only after the toast, the event and the navigation
                    // have run.
                    createResult.value = true
                }
                is NetworkResult.Error -> {
                    // The server's error message is shown before createResult reports the failure.
                    CTMToast.showOtherStyledToast(result.message)
                    createResult.value = false
                }
            }
        }
    }

    /**
     * 获取专辑信息
     * @param id 专辑ID
     */
    fun getAlbumInfo(id: String) {
        viewModelScope.launch {
            // This writes the same albumInfo as getEmptyAlbumInfo, so if both run, the last
            // successful response wins.
            when (val result = safeRequest { RetrofitHelper.createService(AlbumApi::class.java).getAlbumInfo(id) }) {
                is NetworkResult.Success -> albumInfo.value = result.data
                else -> {}
            }
        }
    }
}
