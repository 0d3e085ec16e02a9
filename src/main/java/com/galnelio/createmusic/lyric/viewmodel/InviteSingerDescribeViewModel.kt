/*
 * Backs the singer invitation detail screen. Each method sends one request through ApiUtil,
 * observed with the view model's owner, and its callback puts the response data into the matching
 * LiveData for the screen to observe. getSingProduct must have filled singProduct before
 * buySingProduct is called, because the purchase reads that product's id. Purchase failures are
 * split: code 200200 goes to the screen through failCode, and any other failure shows the server
 * message as a toast.
 */
package com.galnelio.createmusic.lyric.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.fragment.getCurrentUserInfo
import com.galnelio.createmusic.lyric.model.InviteSingerModel
import com.galnelio.createmusic.lyric.model.SingProductModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class InviteSingerDescribeViewModel: BaseViewModel() {

    val singers = MutableLiveData<InviteSingerModel?>()
    val userInfo = MutableLiveData<UserInfo2Model?>()
    val singProduct =  MutableLiveData<SingProductModel?>()
    /**
     * Receives the purchase response's data, of whatever type, after a successful buy.
     */
    val buyResult =  MutableLiveData<Any>()
    /**
     * Set only for failure code 200200; other failure codes never reach it.
     */
    val failCode =  MutableLiveData<Int>()

    /**
     * Does nothing while singProduct or its id is null. message, goodsId and extraNo are passed to
     * the request unchanged, nulls included.
     */
    fun buySingProduct(message: String, goodsId: String?, extraNo: String?) {
        val singProductModel = singProduct.value
        if (singProductModel != null) {
            val id = singProductModel.id
            if (id != null) {
                ApiUtil.orderApi.buySingProduct(id, message, goodsId, extraNo)
                    .observe(owner, BaseObserver(object : BaseObserverCallBack<Any?>() {
                        override fun onFail(code: Int, errorMsg: String?) {
                            super.onFail(code, errorMsg)
                            // Setting MutableLiveData notifies observers even when the value is
                            // unchanged, so a repeated 200200 reaches the screen again.
                            if (code == 200200) {
                                failCode.value = code
                            }else {
                                CTMToast.showOtherStyledToast(errorMsg)
                            }
                        }

                        override fun onSuccess(t: Any?) {
                            t as ApiResponse<*>
                            buyResult.value = t.data
                        }
                    }))
            }
        }
    }

    /**
     * The result lands in singers through SingerCallback, and a null data field is stored as null.
     */
    fun getSinger(userId: String?) {
        ApiUtil.userApi.getSinger(userId).observe(owner, BaseObserver(SingerCallback(this)) as BaseObserver<Any?>)
    }

    fun getSingProduct(userId: String?) {
        ApiUtil.orderApi.getSingProduct(userId).observe(owner, BaseObserver(SingProductCallback(this)) as BaseObserver<Any?>)
    }

    fun getUserInfo() {
        ApiUtil.userApi.getCurrentUserInfo().observe(owner, BaseObserver(object : BaseObserverCallBack<Any?>() {
            override fun onSuccess(t: Any?) {
                t as ApiResponse<*>?
                userInfo.value = t?.data as UserInfo2Model?
            }
        }))
    }

    /**
     * The named callbacks keep a reference to the view model so that they can write the response
     * into its LiveData.
     */
    class SingerCallback(private val viewModel: InviteSingerDescribeViewModel) : BaseObserverCallBack<Any>() {
        override fun onSuccess(t: Any) {
            t as ApiResponse<*>
            viewModel.singers.value = t.data as InviteSingerModel?
        }
    }

    class SingProductCallback(private val viewModel: InviteSingerDescribeViewModel) : BaseObserverCallBack<Any>() {
        override fun onSuccess(t: Any) {
            t as ApiResponse<*>
            viewModel.singProduct.value = t.data as SingProductModel?
        }
    }
}
