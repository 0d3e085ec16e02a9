/*
 * Loads the banner list on each call and exposes it in bannerList for the screen to observe, using
 * the lifecycle owner supplied by the base class for the request.
 */
package com.galnelio.createmusic.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.home.model.BannerModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

import java.util.List;

public class CreateCenterViewModel extends BaseViewModel {

    public MutableLiveData<List<BannerModel>> bannerList = new MutableLiveData<>();

    public void loadBanners() {
        ApiUtil.getBannerApi().getBannerList().observe(getLifecycleOwner(), new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<BannerModel>>>() {

            @Override
            public void onSuccess(ApiResponse<BaseListModel<BannerModel>> apiResponse) {
                // Unwraps the paged wrapper so observers receive the plain banner list, which
                // replaces any earlier value.
                bannerList.setValue(apiResponse.getData().getList());
            }

        }));
    }

}
