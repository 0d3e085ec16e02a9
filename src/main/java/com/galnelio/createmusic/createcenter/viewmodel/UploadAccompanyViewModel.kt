package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.activity.UploadAccompanyActivity
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

/**
 * Shared state for accompaniment upload; networkError is set only by the pre-id and token
 * callback.
 */
class UploadAccompanyViewModel : BaseViewModel() {
    val defaultCover = MutableLiveData<String>()
    val genreList = MutableLiveData<List<AccompanyGenreModel>>()
    val preIdAndToken = MutableLiveData<PreIdAndTokenModel>()
    val networkError = MutableLiveData<Boolean>()

    /** The screen's names: local path of the default cover, genres, upload token. */
    val defaultCoverLiveData: LiveData<String> get() = defaultCover
    val genreListLiveData: LiveData<List<AccompanyGenreModel>> get() = genreList
    val uploadTokenLiveData: LiveData<PreIdAndTokenModel> get() = preIdAndToken

    @Suppress("UNCHECKED_CAST")
    fun getDefaultCover() {
        ApiUtil.getWorkApi().getDefalutCover()
            .observe(owner, BaseObserver(UploadAccompanyDefaultCoverCallback(this)) as BaseObserver<Any?>)
    }

    /** Genres a user may give an uploaded accompaniment (exclusive ones left out). */
    @Suppress("UNCHECKED_CAST")
    fun getGenreList() {
        ApiUtil.getAccompanyApi().getGenreList(0)
            .observe(owner, BaseObserver(UploadAccompanyGenreListCallback(this)) as BaseObserver<Any?>)
    }

    /** Pre-issued id and OSS token for the cover and mp3 upload. */
    @Suppress("UNCHECKED_CAST")
    fun getUploadToken() {
        ApiUtil.getAccompanyApi().getPreIdAndToken()
            .observe(owner, BaseObserver(UploadAccompanyPreIdAndTokenCallback(this)) as BaseObserver<Any?>)
    }

    /**
     * Registers the uploaded files ([cover] and [mp3] are the stored file names) as the user's
     * own full, local accompaniment. On success the screen's progress dialog is closed and the
     * screen finishes; on failure the dialog is closed and the server message shown.
     */
    fun uploadAccompany(
        context: Context,
        title: String,
        bpm: Int,
        genreId: String,
        timeSignature: String,
        base: String,
        duration: Float,
        desc: String,
        atInfos: String,
        topic: String,
        cover: String,
        mp3: String
    ) {
        val activity = context as? UploadAccompanyActivity
        ApiUtil.getAccompanyApi().uploadAccompany(
            title, bpm, genreId, timeSignature, base, duration,
            0, 0, desc, atInfos, topic,
            1, 1, "", 1,
            0f, 0f, 0f, " ",
            cover, mp3, 0, 3
        ).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<AccompanyModel>>() {
            override fun onSuccess(data: ApiResponse<AccompanyModel>) {
                CTMToast.showStyledToast("发布成功")
                activity?.let {
                    UiUtil.dismissDialogSafely(it, it.progressDialog)
                    it.finish()
                }
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                super.onFail(errorCode, errorMsg)
                activity?.let { UiUtil.dismissDialogSafely(it, it.progressDialog) }
                CTMToast.showOtherStyledToast(errorMsg ?: "发布失败，请重新发布")
            }
        }))
    }
}
