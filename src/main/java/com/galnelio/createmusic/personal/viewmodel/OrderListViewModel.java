/*
 * Supplies pages of order records to the shared list view model by forwarding each page request to
 * the order API.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.model.OrderIndoModel;

public class OrderListViewModel extends BaseListViewModel<OrderIndoModel> {


    @Override
    public void loadData(int page, BaseObserver observer) {
        // The request is observed under the inherited owner, and its result goes to the observer
        // passed in by the caller.
        ApiUtil.getOrderApi().getOrderList(page).observe(owner,observer);
    }
}
