/*
 * Edits filter categories, then publishes them to filterInfo.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class FilterInfoCallBack(val viewModel: AiCustomMusicLyricViewModel) : BaseObserverCallBack<Any?>() {

    override fun onSuccess(o: Any?) {
        val response = o as ApiResponse<BaseListModel<AiMusicFilterItemModel>>

        //有可用项的类别，默认选中第一个可用项
        val list = response.data.list.toCollection(ArrayList())
        // For values [A, B, C], A is marked selected; when canMultiSelect is 1, A is then removed,
        // leaving [B, C].
        list.forEachIndexed { _, it ->
            it.values?.first()?.isSelect = true
            //多选类别移除第一项
            if (it.canMultiSelect==1){
                it.values?.removeAt(0)
            }
        }
        viewModel.filterInfo.value = list

    }
}
