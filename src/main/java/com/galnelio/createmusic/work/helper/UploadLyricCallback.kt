/*
 * Handles the reply to a lyric upload. If the reply carries a usable lyric id, it stores that id
 * on the shared work project and requests a song pre-ID and token, passing control to
 * SongPreIdAndTokenCallback. Otherwise it ends the publish flow by showing a toast and closing the
 * progress dialog.
 */
package com.galnelio.createmusic.work.helper

import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

typealias LyricUploadCallback = UploadLyricCallback

class UploadLyricCallback(private val helper : UploadWorkHelper) : BaseObserverCallBack<Any?>() {

    override fun onSuccess(data: Any?) {
        data as ApiResponse<*>
        // An empty payload and a payload without an id are both treated as failure, because the
        // song upload that follows needs the id.
        if (ObjectUtils.isEmpty(data.data) || ObjectUtils.isEmpty((data.data as LyricModel).id)) {
            CTMToast.showOtherStyledToast("发布失败，请尝试重新发布8")
            UiUtil.dismissDialogSafely(helper.activity, helper.progressDialog)
            return
        }
        val lyricId = (data.data as LyricModel).id
        val project = helper.workProject
        // Written into the shared project so SongPreIdAndTokenCallback can read it when it builds
        // the song upload.
        project.lyric.id = lyricId
        ApiUtil.getSongApi().getPreIdAndToken()
                .observe(helper.activity, BaseObserver(SongPreIdAndTokenCallback(helper)))
    }

    override fun onFail(code: Int, msg: String) {
        super.onFail(code, msg)
        UiUtil.dismissDialogSafely(helper.activity, helper.progressDialog)
        // The dialog is closed first in every case. For code 999999 the server's own message is
        // shown, and every other code gets a fixed publish-failed text.
        if (code == 999999) {
            CTMToast.showOtherStyledToast(msg)
        } else {
            CTMToast.showOtherStyledToast("发布失败，可尝试保存草稿或重新上传9")
        }
    }

}
