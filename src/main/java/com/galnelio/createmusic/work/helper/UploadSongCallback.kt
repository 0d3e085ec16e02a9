/*
 * Handles the song upload reply. It copies the new song id onto the SongModel it was given, which
 * is the project's song. It then requests a work pre-ID and token for WorkPreIdAndTokenCallback.
 */
package com.galnelio.createmusic.work.helper

import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

class UploadSongCallback(private val song:SongModel ,private val helper: UploadWorkHelper) : BaseObserverCallBack<Any?>() {

    override fun onSuccess(data: Any?) {
        data as ApiResponse<*>
        val songId = (data.data as SongModel).id
        // This must be set before the next request, because the work upload later sends
        // project.song.id.
        song.id = songId
        ApiUtil.getWorkApi().getPreIdAndToken()
                .observe(helper.activity, BaseObserver(WorkPreIdAndTokenCallback(helper)))
    }

    /**
     * A failure toasts and closes the dialog, so the chain stops here.
     */
    override fun onFail(code: Int, msg: String) {
        super.onFail(code, msg)
        CTMToast.showOtherStyledToast("网络异常,请重新发布3")
        UiUtil.dismissDialogSafely(helper.activity, helper.progressDialog)
    }
}
