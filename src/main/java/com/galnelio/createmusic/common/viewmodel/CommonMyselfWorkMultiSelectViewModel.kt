/*
 * Feeds pages of the session user's works into the shared list base with the two-argument query
 * and no list-type switch; the base supplies owner and the observer that receives each page.
 */
package com.galnelio.createmusic.common.viewmodel

import androidx.lifecycle.Observer
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class CommonMyselfWorkMultiSelectViewModel : BaseListViewModel<WorkModel>() {

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getWorkApi()
            .getWorkListByUserId(page, UserSessionManager.getInstance().getUserId()).observe(owner, observer as Observer<Any?>)
    }
}
