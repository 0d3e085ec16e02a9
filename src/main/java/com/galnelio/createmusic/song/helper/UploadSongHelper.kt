/*
 * Uploads a song project as a chain of callbacks, each holding the helper and starting the next
 * stage from its onSuccess. A rhythm upload result stores the rhythm id and then requests a pre-id
 * and token. That response sets up an OSS upload of the local song file, and a successful upload
 * posts the song metadata, whose result goes to the listener. Stages share state through
 * songProject: curRhythm.id and preId are written by earlier stages and read by the final request,
 * so the order is fixed. Any failure shows a toast and ends the chain without calling the
 * listener.
 */
package com.galnelio.createmusic.song.helper

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.song.SongProject
import com.galnelio.createmusic.song.model.InstrumentModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.song.model.UploadRhythmModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.weight.CTMToast
import com.google.gson.Gson

class UploadSongHelper(
    val context: Context,
    val owner : LifecycleOwner,
    val songProject: SongProject,
    val listener : UploadSongListener
) {

    /**
     * First stage, built and observed by the caller; it must write curRhythm.id before the chain
     * goes on, because uploadSong reads that id at the end.
     */
    class RhythmUploadCallback(val helper : UploadSongHelper) : BaseObserverCallBack<ApiResponse<UploadRhythmModel>>(){
        override fun onSuccess(data: ApiResponse<UploadRhythmModel>) {
            helper.songProject.curRhythm.id = data.data.id
            // The next request is delivered against helper.owner, so later stages follow the same
            // lifecycle owner as the helper.
            val observer = BaseObserver(PreIdAndTokenCallback(helper))
            ApiUtil.getSongApi().preIdAndToken.observe(helper.owner, observer)
        }

        override fun onFail(code: Int, msg: String) {
            super.onFail(code, msg)
            CTMToast.showOtherStyledToast("网络异常")
        }
    }

    class PreIdAndTokenCallback(val helper : UploadSongHelper) : BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>(){
        override fun onSuccess(data: ApiResponse<PreIdAndTokenModel>) {
            // preId is saved here because uploadSuccess reads it from songProject rather than from
            // this response.
            helper.songProject.preId = data.data.preId
            // The whole pre-id response is handed to the OSS helper, and its files.song value
            // gives the remote target for the song file.
            val ossHelper = AliOssHelper(helper.context, data.data)

            ossHelper.uploadFile(
                AliOssHelper.UploadBean(
                    helper.songProject.songFilePath,
                    data.data.files.song),
                UploadFileCallback(helper))
        }

        override fun onFail(code: Int, msg: String) {
            super.onFail(code, msg)
            CTMToast.showOtherStyledToast("网络异常,请重新发布1")
        }

        class UploadFileCallback(val helper : UploadSongHelper) : AliOssHelper.UploadFileListener{
            /**
             * Progress is ignored, so nothing on screen moves during the upload.
             */
            override fun uploadProgress(currentSize: Int) {

            }

            override fun uploadSuccess() {

                // instrumentJson is parsed only to get its id for the upload request.
                val instrumentModel = Gson().fromJson(
                    helper.songProject.instrumentJson, InstrumentModel::class.java)

                // Fields are sent by position; the song title comes from the accompaniment title,
                // and the last three arguments are always 0, 0 and an empty string.
                ApiUtil.getSongApi().uploadSong(
                    helper.songProject.preId,
                    helper.songProject.accompany.title,
                    helper.songProject.description,
                    helper.songProject.topic,
                    helper.songProject.lyric.id,
                    helper.songProject.curRhythm.id,
                    helper.songProject.accompany.id,
                    helper.songProject.songType,
                    helper.songProject.points,
                    instrumentModel.id,
                    helper.songProject.songData,
                    0,
                    0,
                    "")
                    .observe(helper.owner, BaseObserver(SongUploadCallback(helper)))
            }

            /**
             * No retry is made here, and the listener is not told about the failure.
             */
            override fun uploadFailed(errorMessage: String?) {
                CTMToast.showOtherStyledToast("发布失败，请重新发布")
            }
        }
    }

    /**
     * Last stage: only a successful song upload reaches the listener.
     */
    class SongUploadCallback(val helper : UploadSongHelper) : BaseObserverCallBack<ApiResponse<SongModel>>(){
        override fun onSuccess(data: ApiResponse<SongModel>) {
            helper.listener.onSongUploaded(data.data)
        }

        override fun onFail(code: Int, msg: String) {
            super.onFail(code, msg)
            CTMToast.showOtherStyledToast("网络异常,请重新发布3")
        }
    }

    /**
     * Called only once the whole chain succeeds, with the server's SongModel.
     */
    interface UploadSongListener{
        fun onSongUploaded(song: SongModel)
    }
}
