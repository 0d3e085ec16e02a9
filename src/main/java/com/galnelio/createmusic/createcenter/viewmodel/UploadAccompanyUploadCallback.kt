/*
 * On a successful accompaniment upload, this reads the new accompaniment's id from the response.
 * It then opens the main screen's publish flow for that id with the type "accompany", using the
 * given context.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class UploadAccompanyUploadCallback(val context: Context) :
    BaseObserverCallBack<ApiResponse<AccompanyModel>>() {
    override fun onSuccess(data: ApiResponse<AccompanyModel>) {
        val accompanyId = data.data.id
        OpenMainActivityUtil.openMainPublish(context, accompanyId, "accompany")
    }
}
