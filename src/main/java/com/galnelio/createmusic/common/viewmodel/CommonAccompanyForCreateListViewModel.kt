/*
 * A BaseListViewModel specialised to AccompanyModel items, whose loadData override takes a page
 * number and a BaseObserver for the request.
 */
package com.galnelio.createmusic.common.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.bean.ApiResponse

class CommonAccompanyForCreateListViewModel : BaseListViewModel<AccompanyModel>() {
    override fun loadData(
        page: Int,
        observer: BaseObserver<*>
    ) {
        TODO("Not yet implemented")
    }
}
