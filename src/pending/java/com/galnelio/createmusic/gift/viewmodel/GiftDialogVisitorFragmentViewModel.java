/*
 * Holds the gift dialog's data as LiveData and fills it from the gift and user APIs, each request
 * observed against the view model's lifecycleOwner. setObjectInfo must be called before
 * loadGiftRank or sendGift, since both pass the stored objectType and objectId. A successful send
 * posts AddGiftEvent and reloads user info; every failure path sets loadFailed.
 */
package com.galnelio.createmusic.gift.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.gift.model.BuyGiftModel;
import com.galnelio.createmusic.gift.model.GiftModel;
import com.galnelio.createmusic.gift.model.GiftRankModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent;

import java.util.List;

public class GiftDialogVisitorFragmentViewModel extends BaseViewModel {
    public MutableLiveData<List<GiftModel>> giftListData = new MutableLiveData<>();
    public MutableLiveData<List<GiftRankModel>> giftRankData = new MutableLiveData<>();
    public MutableLiveData<UserInfo2Model> userInfoData = new MutableLiveData<>();
    /**
     * Set to true on each failure; setValue dispatches even when the value is unchanged, so
     * observers hear every failure, not just the first.
     */
    public MutableLiveData<Boolean> loadFailed = new MutableLiveData<>();
    public String objectType;
    public String objectId;

    public void setObjectInfo(String objectType, String objectId){
        this.objectType = objectType;;
        this.objectId = objectId;
    }

    /**
     * giftModel is dereferenced before the request is made, so a null selection throws here; count
     * is passed on as given.
     */
    public void sendGift(GiftModel giftModel, int count){
        //接口发送送礼物
        ApiUtil.getGiftApi().sendGift(objectType,objectId,giftModel.getId(),count).observe(this.lifecycleOwner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BuyGiftModel>>() {
            // Other screens learn of the gift through AddGiftEvent, and the refetched user info
            // lets the fragment's observer update coins and the ranking.
            @Override
            public void onSuccess(ApiResponse<BuyGiftModel> response) {
                //赠送成功，通知礼物已添加
                RxBus.getInstance().post(new AddGiftEvent());

                //重新加载用户信息,同步更新金币
                loadUserInfo();
            }

            // Unlike the load methods this does not call super.onFail; it shows the server's desc
            // as a toast itself before flagging the failure.
            @Override
            public void onFail(int code, String desc) {
                //送礼物失败，给予一次失败状态进一步操作
                CTMToast.show(desc);
                loadFailed.setValue(true);
            }
        }));
    }

    public void loadGiftList(){
        ApiUtil.getGiftApi().getGiftList(0).observe(this.lifecycleOwner,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<GiftModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<GiftModel>> response) {
                        // Only the list inside the response's BaseListModel is kept.
                        giftListData.setValue(response.getData().getList());
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        super.onFail(code, desc);
                        loadFailed.setValue(true);
                    }
                }));
    }

    public void loadGiftRank(){
        ApiUtil.getGiftApi().getGiftRankList(objectType,objectId,0).observe(this.lifecycleOwner,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<GiftRankModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<GiftRankModel>> response) {
                        giftRankData.setValue(response.getData().getList());
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        super.onFail(code, desc);
                        loadFailed.setValue(true);
                    }
                }));
    }

    public void loadUserInfo(){
        // The id comes from UserSessionManager, so this always loads the session's own user, not
        // the dialog's target user.
        ApiUtil.getUserApi().getUserInfo(UserSessionManager.getInstance().getUserId()).observe(this.lifecycleOwner,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo2Model> response) {
                        userInfoData.setValue(response.getData());
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        super.onFail(code, desc);
                        loadFailed.setValue(true);
                    }
                }));
    }
}
