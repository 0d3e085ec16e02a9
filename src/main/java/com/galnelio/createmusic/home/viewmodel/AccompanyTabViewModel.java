/*
 * Fetches the accompaniment genres on each loadGenres call and publishes the list in genres for
 * the tab strip.
 */
package com.galnelio.createmusic.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.home.model.AccompanyGenreModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

import java.util.List;

/**
 * The accompaniment genres shown as tabs (accompany/getGenreList).
 */
public class AccompanyTabViewModel extends BaseViewModel {
    /**
     * Stays unset until the first successful load.
     */
    public final MutableLiveData<List<AccompanyGenreModel>> genres = new MutableLiveData<>();

    /**
     * needExclusive asks the server to include the exclusive-accompaniment genre.
     */
    public final void loadGenres(boolean needExclusive) {
        // The flag is sent as 1 or 0.
        ApiUtil.getAccompanyApi().getGenreList(needExclusive ? 1 : 0).observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<AccompanyGenreModel>>>() {
            @Override
            public void onSuccess(ApiResponse<BaseListModel<AccompanyGenreModel>> data) {
                // A response without data publishes null, so observers must accept a null list; an
                // empty list passes through as it is.
                genres.setValue(data.getData() == null ? null : data.getData().getList());
            }
        }));
    }
}
