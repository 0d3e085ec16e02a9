/*
 * Supplies one page of create-center items per call to the paging logic in BaseListViewModel,
 * sending the current keyword with each page request.
 */
package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.home.model.CreateCenterModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;

public class CreateCenterTopicViewModel extends BaseListViewModel<CreateCenterModel> {

    /**
     * Read on every loadData call, so set it before reloading to change the query; it is passed as
     * is, null included.
     */
    public String keyword;

    @Override
    public void loadData(int page, BaseObserver baseObserver) {
        ApiUtil.getCreateMusicApi().getCreateCenterList(page, keyword).observe(owner, baseObserver);
    }

}
