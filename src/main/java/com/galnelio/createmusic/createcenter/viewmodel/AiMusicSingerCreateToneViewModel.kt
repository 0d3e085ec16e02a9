/*
 * Fetches a default singer cover and creates a singer from a local MP3, publishing the results
 * through LiveData. The upload path runs in three steps: getUploadMp3Token requests an upload
 * token, AliOssHelper uploads the local file, and on success createSinger is called with the
 * uploaded server path. A failure at any of these three steps sets failed to true. Each request
 * builds a fresh SunoApi service inside safeRequest and runs in viewModelScope, so the work is
 * cancelled when the view model is cleared.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.AliOssHelper
import kotlinx.coroutines.launch

class AiMusicSingerCreateToneViewModel : BaseViewModel() {

    val defaultCover = MutableLiveData<Any>()
    val singerResult = MutableLiveData<Any>()
    /**
     * Only ever set to true in this class.
     */
    val failed = MutableLiveData<Boolean>()

    fun getDefaultSingerCover() {
        viewModelScope.launch {
            val result = safeRequest {
                val api = RetrofitHelper.createService(SunoApi::class.java)
                api.getDefaultSingerCover()
            }
            // An error is ignored here, so defaultCover keeps its previous value or stays unset.
            if (result is NetworkResult.Success) {
                defaultCover.value = result.data
            }
        }
    }

    fun getUploadMp3Token(
        context: Context,
        title: String,
        headPhoto: String,
        localPath: String
    ) {
        viewModelScope.launch {
            val result = safeRequest {
                val api = RetrofitHelper.createService(SunoApi::class.java)
                api.getSunoUploadMp3Token()
            }
            when (result) {
                is NetworkResult.Success -> {
                    val helper = AliOssHelper(context, result.data)
                    // Pairs the local file with the mp3 target taken from the token data; the same
                    // bean's severPath becomes the audio file for createSinger.
                    val uploadBean = AliOssHelper.UploadBean(localPath, result.data.files.mp3)
                    helper.uploadFile(uploadBean, object : AliOssHelper.UploadFileListener {
                        override fun uploadProgress(progress: Int) {
                            // 上传文件中
                        }

                        // Passes start 0, end 30000 and an empty sunoId, which createSinger turns
                        // into null.
                        override fun uploadSuccess() {
                            // 上传文件成功
                            createSinger(0, 30000, title, headPhoto, "", uploadBean.severPath)
                        }

                        override fun uploadFailed(message: String?) {
                            // 上传文件失败
                            failed.value = true
                        }
                    })
                }
                is NetworkResult.Error -> {
                    failed.value = true
                }
            }
        }
    }

    /**
     * Empty strings become null before the call, so an upload sends audioFile with no sunoId.
     */
    fun createSinger(
        startTime: Int,
        endTime: Int,
        title: String,
        headPhoto: String,
        sunoId: String,
        audioFile: String
    ) {
        viewModelScope.launch {
            val result = safeRequest {
                val api = RetrofitHelper.createService(SunoApi::class.java)
                api.createSinger(
                    title,
                    startTime,
                    endTime,
                    headPhoto,
                    if (sunoId.isEmpty()) null else sunoId,
                    if (audioFile.isNotEmpty()) audioFile else null
                )
            }
            // Any result other than Success sets failed.
            if (result is NetworkResult.Success) {
                singerResult.value = result.data
            } else {
                failed.value = true
            }
        }
    }
}
