/*
 * Supplies pages of gift records for one work to the shared list view model; objectType and
 * objectId must be set before the first loadData, since each page request reads them.
 */
package com.galnelio.createmusic.gift.viewmodel;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.model.UserGiftRecordModel;

public class GiftDetailViewModel extends BaseListViewModel<UserGiftRecordModel> {

    public String objectId;
    public String objectType;


    @Override
    public final void loadData(int page, BaseObserver observer) {
        LiveData<ApiResponse<BaseListModel<UserGiftRecordModel>>> liveData =
                ApiUtil.getGiftApi().getGiftRecordList(objectType, objectId, page);
        // The response reaches the given observer only while the inherited owner is active.
        liveData.observe(owner, observer);
    }
}
