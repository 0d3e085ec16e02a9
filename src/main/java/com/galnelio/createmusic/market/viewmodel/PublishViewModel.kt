/*
 * Supplies each page of publish works to the base list view model by observing the order API's
 * LiveData result for that page with the given observer under owner.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.Observer
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.market.model.PublishWorkModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class PublishViewModel : BaseListViewModel<PublishWorkModel>() {

    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getOrderApi().getPublishWorkList(page).observe(owner, observer as Observer<Any?>)
    }
}
