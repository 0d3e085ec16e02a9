/*
 * Backs a screen that pages through songs tied to one accompaniment and also fetches that
 * accompaniment's own record. The inherited list logic calls loadData with a page number, and each
 * request carries accompanyId. loadAccompany is separate: it publishes the single fetched record
 * through accompanyData.
 */
package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

public class AccompanyDetailFragmentViewModel extends BaseListViewModel<SongModel> {
    public final MutableLiveData<AccompanyModel> accompanyData = new MutableLiveData<>();
    /**
     * Must be set by the caller before paging starts; loadAccompany never writes it, so fetching
     * details for another id leaves the list on this one.
     */
    public String accompanyId;

    @Override
    public final void loadData(int page, BaseObserver baseObserver) {
        ApiUtil.getSongApi().getSongListByAccompanyId(page, accompanyId).observe(this.owner, baseObserver);
    }

    public final void loadAccompany(String str) {
        // The id is sent as given; the callback keeps this view model so the result lands in
        // accompanyData.
        ApiUtil.getAccompanyApi().getAccompany(str).observe(this.owner, new BaseObserver<>(new AccompanyCallback(this)));
    }

    static class AccompanyCallback extends BaseObserverCallBack<ApiResponse<AccompanyModel>> {
        public final AccompanyDetailFragmentViewModel viewModel;

        public AccompanyCallback(AccompanyDetailFragmentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final void onSuccess(ApiResponse<AccompanyModel> response) {
            // Only success reaches here, and nothing else in this class sets accompanyData, so a
            // failed request leaves its previous value in place.
            viewModel.accompanyData.setValue(response.getData());
        }
    }
}
