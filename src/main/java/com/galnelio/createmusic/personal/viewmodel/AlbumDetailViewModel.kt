/*
 * Loads one album's details from the album API inside the view model's coroutine scope and
 * publishes them to albumInfo. Each outcome is first folded into a NetworkResult. Only a success
 * with non-null data updates the LiveData, so observers keep the previous value after any failure.
 * Certain non-zero server codes also show a toast, post a delayed runnable or call auto-logout
 * before the error result is built.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.createcenter.model.AlbumInfoModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.api.AlbumApi
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.SafeRequestCallback
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

/**
 * 专辑详情ViewModel
 * */
class AlbumDetailViewModel : BaseViewModel() {
    // 专辑信息LiveData
    val albumInfo = MutableLiveData<AlbumInfoModel?>()

    // 加载专辑信息
    fun getAlbumInfo(id: String) {
        // viewModelScope cancels this request when the view model is cleared and runs it on the
        // main dispatcher, which is why albumInfo.value can be set directly below.
        viewModelScope.launch {
            val result = try {
                val service=RetrofitHelper.createService(AlbumApi::class.java)

                // 使用协程调用API
                val response = service.getAlbumInfo(id)

                // Code 0 is the only success code; every other code ends as an Error, even after
                // the side effects below.
                if (response.code == 0) {
                    // 安全地获取data，防止null
                    val albumData = response.data
                    if (albumData != null) {
                        NetworkResult.Success(response.data)
                    } else {
                        NetworkResult.Error("服务器返回数据为空", -1)
                    }
                } else {
                    // Codes not listed here fall through with no side effect.
                    when (response.code) {
                        900005 -> {
                            CTMToast.showOtherStyledToast(response.message)
                            // Posts SafeRequestRunnable to run 1500 ms after the toast for code
                            // 900005.
                            UiThreadUtil.getHandler().postDelayed(
                                SafeRequestRunnable,
                                1500
                            )
                        }

                        999999 -> {
                            CTMToast.showOtherStyledToast(response.message)
                        }

                        800001 -> {
                            CTMToast.showOtherStyledToast(response.message)
                        }

                        // Enqueues the auto-logout call asynchronously; the Error result below
                        // does not wait for it.
                        100102 -> ApiUtil.getLoginApi().autoLogout()
                            .enqueue(SafeRequestCallback())
                    }
                    // Keeps the server's message and code, e.g. 999999 gives Error(message,
                    // 999999).
                    NetworkResult.Error(response.message, response.code)
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // 不捕获协程取消异常，直接重新抛出
                throw e
            } catch (e: Exception) {
                // Any other exception, such as a network failure, becomes code -1 with its message
                // text, or "null" if it has none.
                NetworkResult.Error("${e.message}", -1)
            }

            // The Error branch is empty, so a failure posts nothing and leaves albumInfo
            // unchanged.
            when (result) {
                is NetworkResult.Success -> {
                    albumInfo.value = result.data
                }

                is NetworkResult.Error -> {

                }
            }
        }

    }
}
