/*
 * Runs album delete and privacy-toggle requests in viewModelScope and publishes only successful
 * outcomes through two LiveData fields. Each call builds an AlbumApi service and wraps the request
 * in safeRequest. Any result other than NetworkResult.Success is dropped, so observers get no
 * signal on failure. The privacy toggle relies on the caller passing the album's current state.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.api.AlbumApi
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class ShareAlbumViewModel : BaseViewModel() {
    /**
     * Holds the untyped delete payload, so observers must cast it themselves.
     */
    val deleteResult = MutableLiveData<Any>()
    val privacyState = MutableLiveData<Boolean>()

    // 删除专辑，成功后发布接口返回的数据
    fun deleteAlbum(id: String) {
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(AlbumApi::class.java).deleteAlbum(id)
            }
            // viewModelScope runs on the main dispatcher, so setting value directly here is
            // allowed.
            if (result is NetworkResult.Success) {
                deleteResult.value = result.data
            }
        }
    }

    // 当前为私密时取消私密，否则设为私密；成功后发布新的私密状态
    fun privacyAlbum(id: String, isPrivacy: Boolean) {
        // The caller's flag picks the request, e.g. true sends unsetAlbumPrivate and then
        // publishes false.
        if (isPrivacy) {
            viewModelScope.launch {
                val result = safeRequest {
                    RetrofitHelper.createService(AlbumApi::class.java).unsetAlbumPrivate(id)
                }
                if (result is NetworkResult.Success) {
                    privacyState.value = false
                }
            }
        } else {
            viewModelScope.launch {
                val result = safeRequest {
                    RetrofitHelper.createService(AlbumApi::class.java).setAlbumPrivate(id)
                }
                if (result is NetworkResult.Success) {
                    privacyState.value = true
                }
            }
        }
    }
}
