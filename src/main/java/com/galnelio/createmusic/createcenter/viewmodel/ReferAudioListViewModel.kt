/*
 * Supplies the page fetch for BasePageViewModel, asking the SUNO API for cover works of one
 * reference audio.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.network.ApiUtil

/**
 * 翻唱作品列表 ViewModel
 *
 * 依据 audioId 从服务端分页获取可翻唱的 SUNO 作品。
 */
class ReferAudioListViewModel : BasePageViewModel<SunoReferAudioModel>() {
    /**
     * 参考作品Id
     */
    var audioId = 0

    /**
     * audioId is read on every call, and its default of 0 is passed through unchanged if it was
     * never set.
     */
    override suspend fun fetchPage(page: Int): Any? {
        return ApiUtil.getSunoApi().getCoverAudioList(audioId,page)
    }
}
