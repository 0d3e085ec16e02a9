/*
 * Backs the income screen. It pages gift records through the base list view model, tags each
 * record for group headers, derives the exchange flag, and exposes user info and exchange results
 * as LiveData. refresh reloads both the list and user info. requestExchange posts the new account
 * state for the activity to apply.
 */
package com.galnelio.createmusic.personal.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.UserInfoModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.pay.model.UserAccountModel;
import com.galnelio.createmusic.personal.model.UserGiftRecordModel;

import java.util.List;

public class MyIncomeViewModel extends BaseListViewModel<UserGiftRecordModel> {

    /**
     * Each flag stays true until the first record of its status group has been tagged, so only one
     * record per group is marked across all loaded pages.
     */
    private boolean hasShownExchange = true;
    private boolean hasShownUnExchange = true;

    public MutableLiveData<UserInfoModel> userInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<UserAccountModel> accountLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> exchangeEnabledLiveData = new MutableLiveData<>();
    @Override
    public void onListLoaded(List<UserGiftRecordModel> list, boolean isRefresh) {
        // A refresh starts the list over, so each group may mark its first record again.
        if (isRefresh) {
            hasShownExchange = true;
            hasShownUnExchange = true;
        }
       for (int i = 0; i < list.size(); i++) {
           UserGiftRecordModel userGiftRecordModel = list.get(i);
           // Only the very first record of the first page sets the exchange flag: true when its
           // status is 1, false otherwise.
           if (currentPage == 0 && i == 0) {
               if (userGiftRecordModel.getStatus() == 1) {
                   exchangeEnabledLiveData.setValue(true);
               } else {
                   exchangeEnabledLiveData.setValue(false);
               }
           }
           // Example: a refresh with statuses 1, 1, 0 marks the first record showExChange true,
           // the second false and the third showUnExChange true. A next page with statuses 0, 1
           // marks both false, because both flags are already cleared.
           if (userGiftRecordModel.getStatus() == 1) { // 可兑换
               if (hasShownExchange) {
                   userGiftRecordModel.setShowExChange(true);
                   hasShownExchange = false;
               } else {
                   userGiftRecordModel.setShowExChange(false);
               }
           } else { // 暂未开放
               if (hasShownUnExchange) {
                   userGiftRecordModel.setShowUnExChange(true);
                   hasShownUnExchange = false;
               } else {
                   userGiftRecordModel.setShowUnExChange(false);
               }
           }
       }
    }

    @Override
    public void requestPage(int page, BaseObserver<ApiResponse<BaseListModel<UserGiftRecordModel>>> callback) {
        // Page results go to the base class's callback, observed for the lifecycle of
        // lifecycleOwner.
        ApiUtil.getGiftApi().getGiftRecordList(page).observe(lifecycleOwner, callback);
    }

    @Override
    public void refresh() {
        // Also re-fetches user info so the balance and exchangeable total match the reloaded list.
        super.refresh();
        requestUserInfo();
    }



    public void requestExchange() {
        ApiUtil.getGiftApi().exchangeReward().observe(lifecycleOwner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserAccountModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserAccountModel> apiResponse) {
                // The activity observes this value to reload the list, update the total and
                // animate the balance.
                accountLiveData.setValue(apiResponse.getData());
            }
        }));
    }

    public void requestUserInfo() {
        // Looks up the current session user's info and pushes it to userInfoLiveData on success.
        ApiUtil.getUserApi().getUserInfo(UserSessionManager.getInstance().getUserId()).observe(lifecycleOwner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserInfoModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoModel> userInfoModelApiResponse) {
                userInfoLiveData.setValue(userInfoModelApiResponse.getData());
            }
        }));
    }

}
