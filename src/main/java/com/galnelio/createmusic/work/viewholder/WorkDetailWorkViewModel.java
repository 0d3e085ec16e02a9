package com.galnelio.createmusic.work.viewholder;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.work.model.RelationWork;

public class WorkDetailWorkViewModel extends BaseListViewModel<RelationWork> {

    public String workId;

    /**
     * workId must be set through setWorkId before the first page is requested, or a null id is
     * sent with the request.
     */
    @Override
    public void loadData(int page, BaseObserver<ApiResponse<BaseListModel<RelationWork>>> baseObserver) {
        ApiUtil.getWorkApi()
                .getRelationWorkList(page, workId)
                .observe(lifecycleOwner, baseObserver);
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
