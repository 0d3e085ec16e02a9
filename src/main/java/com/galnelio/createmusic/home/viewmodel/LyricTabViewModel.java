/*
 * Fetches the lyric themes on each loadThemes call and publishes them in themes for the tab strip.
 */
package com.galnelio.createmusic.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.home.model.LyricThemeModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

import java.util.List;

/**
 * The lyric themes shown as tabs (lyric/getLyricThemeList).
 */
public class LyricTabViewModel extends BaseViewModel {
    /**
     * Has no value until the first successful load.
     */
    public final MutableLiveData<List<LyricThemeModel>> themes = new MutableLiveData<>();

    public final void loadThemes() {
        ApiUtil.getLyricApi().getLyricThemeList().observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<LyricThemeModel>>>() {
            @Override
            public void onSuccess(ApiResponse<BaseListModel<LyricThemeModel>> data) {
                // Missing data publishes null, so observers see either null or the server's list,
                // which may be empty.
                themes.setValue(data.getData() == null ? null : data.getData().getList());
            }
        }));
    }
}
