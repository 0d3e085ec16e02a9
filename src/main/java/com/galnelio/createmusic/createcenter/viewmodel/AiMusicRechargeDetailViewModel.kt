/*
 * Feeds AI ticket items to the generic list view model; loadData ignores the page number and sends
 * the whole ticket list to the observer it is given.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.createcenter.model.AITicketItemModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class AiMusicRechargeDetailViewModel  : BaseListViewModel<AITicketItemModel>() {


    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getSunoApi().getAITicketList().observe(owner,observer as BaseObserver<Any?>)
    }
}
