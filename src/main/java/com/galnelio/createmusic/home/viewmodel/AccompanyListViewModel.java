/*
 * Loads one genre's accompaniments page by page through BaseListViewModel, and collects or
 * uncollects single items. Loading filters by the lyric in actionModel when one is set. Collect
 * results are published as the row position, so the list can update just that row.
 */
package com.galnelio.createmusic.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Paged accompaniments of one genre (accompany/getAccompanyList); collecting reports the changed
 * row position through collectFollowed / uncollectFollowed.
 */
public class AccompanyListViewModel extends BaseListViewModel<AccompanyModel> {
    // Genre id of this page
    public String type;
    /**
     * Optional; when it is null or has no lyric, loading sends an empty lyric id.
     */
    public AccompanyListActionModel actionModel;
    /**
     * Each holds the position of the row whose call last succeeded.
     */
    public final MutableLiveData<Integer> collectFollowed = new MutableLiveData<>();
    public final MutableLiveData<Integer> uncollectFollowed = new MutableLiveData<>();

    @Override
    public void loadData(int page, BaseObserver observer) {
        // Picking an accompaniment for a lyric filters by that lyric.
        String lyricId = actionModel != null && actionModel.getLyric() != null ? actionModel.getLyric().getId() : "";
        ApiUtil.getAccompanyApi().getAccompanyList(page, type, lyricId, 0, 0).observe(owner, observer);
    }

    public final void collectAccompany(final int position, String accompanyId) {
        ApiUtil.getFollowApi().followCollect("accompany", accompanyId).observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // Only success publishes the position; a failed call leaves the row unchanged.
                collectFollowed.setValue(position);
            }
        }));
    }

    public final void uncollectAccompany(final int position, String accompanyId) {
        // Mirrors collectAccompany with the uncollect call and its own LiveData, so observers can
        // tell the two results apart.
        ApiUtil.getFollowApi().followUnCollect("accompany", accompanyId).observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                uncollectFollowed.setValue(position);
            }
        }));
    }
}
