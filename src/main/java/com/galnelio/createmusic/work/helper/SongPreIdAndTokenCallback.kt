/*
 * Handles the reply to the song pre-ID and token request. It builds a SongData holding the
 * project's pitch and accompaniment volume and serialises it to JSON. It then uploads the song
 * record under the returned pre-ID and hands the reply to UploadSongCallback.
 */
package com.galnelio.createmusic.work.helper

import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.song.model.SongData
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

class SongPreIdAndTokenCallback(private val helper : UploadWorkHelper) : BaseObserverCallBack<Any?>() {

    override fun onSuccess(data: Any?) {
        // The cast throws if the reply is not an ApiResponse whose data is a PreIdAndTokenModel.
        data as ApiResponse<*>
        val preId = (data.data as PreIdAndTokenModel).preId
        val project = helper.workProject
        val song = project.song

        val songData = SongData()
        songData.pitch = project.pitch
        songData.accompanyVolume = project.accompanyVolume

        // The lyric id sent here is the one UploadLyricCallback stored on the shared project
        // before it made the request that leads to this callback, so that step has to come first.
        ApiUtil.getSongApi().uploadSong(preId,"","","", project.lyric.id,"5",project.song.accompany.id,0, "", "",GsonUtil.getGson().toJson(songData),1,0,"")
                .observe(helper.activity, BaseObserver(UploadSongCallback(song, helper)))
    }

    /**
     * A failure toasts and closes the progress dialog, and no later publish step is started from
     * here.
     */
    override fun onFail(code: Int, msg: String) {
        super.onFail(code, msg)
        CTMToast.showOtherStyledToast("网络异常,请重新发布1")
        UiUtil.dismissDialogSafely(helper.activity, helper.progressDialog)
    }
}
