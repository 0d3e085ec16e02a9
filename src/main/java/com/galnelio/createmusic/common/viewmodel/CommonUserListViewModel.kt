/*
 * Pages user search results into the shared list base, sending keyword with each page number; set
 * keyword before loading, because the empty default is sent unchanged.
 */
package com.galnelio.createmusic.common.viewmodel

import androidx.lifecycle.Observer
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class CommonUserListViewModel : BaseListViewModel<UserModel>() {

    var keyword: String = ""

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getSearchApi().getSearchUser(keyword, page).observe(owner, observer as Observer<Any?>)
    }
}
