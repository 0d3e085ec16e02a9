/*
 * Holds three values for a gift dialog that load independently: the rank list, one gift and one
 * user, each exposed as MutableLiveData for the screen to observe. Each load method asks the API
 * for LiveData, observes it with the inherited owner and copies the response data into its field
 * inside onSuccess. onSuccess is the only place these fields are written here, so the loads can
 * run in any order.
 */
package com.galnelio.createmusic.gift.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.gift.model.GiftModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

import java.util.List;

public class GiftDialogMasterViewModel extends BaseViewModel {

    public final MutableLiveData<List<?>> giftRankList = new MutableLiveData<>();
    public final MutableLiveData<GiftModel> gift = new MutableLiveData<>();
    public final MutableLiveData<UserModel> user = new MutableLiveData<>();

    public final void loadGiftRankList(String objectType, String objectId) {
        // The rank list is always requested with page 0, so only the first page is fetched.
        ApiUtil.getGiftApi().getGiftRankList(objectType, objectId, 0)
                .observe(owner, new BaseObserver(new BaseObserverCallBack<ApiResponse<BaseListModel>>() {
            @Override
            public void onSuccess(ApiResponse<BaseListModel> apiResponse) {
                // Only the list is taken from the page wrapper; the wrapper's other fields are not
                // kept.
                giftRankList.setValue(apiResponse.getData().getList());
            }
        }));
    }

    public final void loadGift(String id) {
        LiveData<ApiResponse<GiftModel>> liveData = ApiUtil.getGiftApi().getGift(id);
        liveData.observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<GiftModel>>() {
            @Override
            public void onSuccess(ApiResponse<GiftModel> apiResponse) {
                gift.setValue(apiResponse.getData());
            }
        }));
    }

    public final void loadUser(String id) {
        LiveData<ApiResponse<UserModel>> liveData = ApiUtil.getUserApi().getUser(id);
        liveData.observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserModel> response) {
                user.setValue(response.getData());
            }
        }));
    }
}
