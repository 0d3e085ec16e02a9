/*
 * Pages the MV showcase works. BaseListViewModel calls loadData with a page number, which requests
 * that page from the work API and delivers it to the given observer, bound to owner.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class CreateMvViewModel : BaseListViewModel<WorkModel>() {

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getWorkApi().getMvShowCaseWorkList(page).observe(owner, observer as BaseObserver<Any?>)
    }
}
