/*
 * Loads the banner list from the banner API and publishes it through banners, which the screen
 * observes.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.home.model.BannerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class CreateCenterViewModel: BaseViewModel() {

    var userInfo = MutableLiveData<UserInfo2Model>()
    var banners = MutableLiveData<List<BannerModel>>()

    fun loadBanners() {
        ApiUtil.getBannerApi().getBannerList()
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<BannerModel>>>() {
                override fun onSuccess(data: ApiResponse<BaseListModel<BannerModel>>) {
                    // Only the list inside the BaseListModel wrapper is posted, so observers
                    // receive a plain List of BannerModel.
                    banners.value = data.data.list
                }
            }))
    }
}
