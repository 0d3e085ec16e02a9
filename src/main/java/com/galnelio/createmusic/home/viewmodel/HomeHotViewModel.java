/*
 * Pages through the home hot works sorted by sortType, and reports single plays of a work to the
 * server.
 */
package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.home.model.HotWorkModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Paged hot works of the home page (work/getHotWorkList, listType = sortType).
 */
public class HomeHotViewModel extends BaseListViewModel<HotWorkModel> {
    // Sort order of the hot list; the fragment sets it before the first load
    public int sortType = 1;

    @Override
    public final void loadData(int page, BaseObserver observer) {
        // sortType is read at each load, so a change takes effect from the next page request.
        ApiUtil.getWorkApi().getHotWorkList(page, sortType).observe(owner, observer);
    }

    /**
     * Counts one play of the work; the result is not shown.
     */
    public final void addPlayCount2(String workId) {
        // The empty success handler discards the response; nothing is published.
        ApiUtil.getWorkApi().addPlayCount(workId).observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> data) {
            }
        }));
    }
}
