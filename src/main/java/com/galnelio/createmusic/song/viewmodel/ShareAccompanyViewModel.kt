/*
 * Holds the accompaniment screen's delete flag and sends report requests. The report result is
 * only toasted by its callback and never stored here.
 */
package com.galnelio.createmusic.song.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class ShareAccompanyViewModel : BaseViewModel() {
    // 删除伴奏
    val deleteResult = MutableLiveData<Boolean?>()

    /**
     * Sends the report with the fixed type "Accompany". A null accompanyId is passed through
     * unchanged.
     */
    fun report(accompanyId: String?, content: String) {
        ApiUtil.getReportApi().report(accompanyId, "Accompany", content)
            .observe(owner, BaseObserver(ShareAccompanyReportCallback()))
    }
}
