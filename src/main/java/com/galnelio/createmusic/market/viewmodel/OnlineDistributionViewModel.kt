/*
 * Drives the online distribution order: it loads a work's info, the distribution platforms and
 * super-value bundles for that work, and the licensee data, then creates an order. Each loader
 * publishes its result to its own LiveData on success; loadPlatforms and loadSuperProducts first
 * set selection flags on the models. createOrder reports success through order and failure through
 * orderFailed, so observers must watch both.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.market.model.PlatformModel
import com.galnelio.createmusic.market.model.PublishSuperProductModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.song.model.LicenseeUserModel

class OnlineDistributionViewModel : BaseViewModel() {

    val superProducts = MutableLiveData<List<PublishSuperProductModel>>()
    val platforms = MutableLiveData<List<PlatformModel>>()
    val licensee = MutableLiveData<LicenseeUserModel>()
    val order = MutableLiveData<WechatOrderModel>()
    /**
     * Set to true on every failed order; it is never reset to false here, and each new failure
     * sets true again, which notifies observers again.
     */
    val orderFailed = MutableLiveData<Boolean>()
    val workInfo = MutableLiveData<WorkInfo2Model>()

    /**
     * 创建订单
     */
    fun createOrder(workId: String?, superProductId: String?, platforms: String) {
        // workId and superProductId may be null and are passed through unchanged.
        ApiUtil.getOrderApi().createOrder(workId, superProductId, platforms).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<WechatOrderModel>>() {
            override fun onSuccess(data: ApiResponse<WechatOrderModel>) {
                order.value = data.data
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                // The base class's failure handling runs before the flag is raised.
                super.onFail(errorCode, errorMsg)
                orderFailed.value = true
            }
        }))
    }

    /**
     * 获取词曲作者数据
     */
    fun loadLicensee() {
        ApiUtil.getUserApi().getLicensee().observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<LicenseeUserModel>>() {
            override fun onSuccess(data: ApiResponse<LicenseeUserModel>) {
                licensee.value = data.data
            }
        }))
    }

    /**
     * 获取分销平台
     */
    fun loadPlatforms(workId: String?) {
        ApiUtil.getOrderApi().getPlatforms(workId).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<PlatformModel>>>() {
            override fun onSuccess(data: ApiResponse<BaseListModel<PlatformModel>>) {
                val list = data.data.list
                // Every platform starts selected; an empty list is published as an empty list.
                for (model in list) {
                    model.isSelect = true
                }
                platforms.value = data.data.list
            }
        }))
    }

    /**
     * 获取超值大礼包
     */
    fun loadSuperProducts(workId: String?) {
        ApiUtil.getOrderApi().getSuperProducts(workId).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<PublishSuperProductModel>>>() {
            override fun onSuccess(data: ApiResponse<BaseListModel<PublishSuperProductModel>>) {
                val size = data.data.list.size
                // Selects only the first bundle: with three items, indices 0, 1 and 2 get true,
                // false and false; an empty list leaves nothing selected.
                for (i in 0 until size) {
                    data.data.list[i].isSelect = i == 0
                }
                superProducts.value = data.data.list
            }
        }))
    }

    /**
     * 获取作品信息
     */
    fun loadWorkInfo(workId: String?) {
        ApiUtil.getWorkApi().getWorkInfo2(workId).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<WorkInfo2Model>>() {
            override fun onSuccess(data: ApiResponse<WorkInfo2Model>) {
                workInfo.value = data.data
            }
        }))
    }
}
