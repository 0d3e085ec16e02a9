/*
 * Holds profile data and block state for a chat profile page. loadUserByChatId, blockUser2 and
 * unblockUser observe API LiveData with the inherited owner and publish results into userLiveData
 * or followStateLiveData, setting nothing on failure. The two static push methods enqueue Retrofit
 * calls and ignore both the response and any failure, so callers get no confirmation.
 */
package com.galnelio.createmusic.im.ctmim.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatProfileViewModel  extends BaseViewModel {
    public final MutableLiveData<UserModel> userLiveData = new MutableLiveData<>();
    /**
     * True after a successful block, false after a successful unblock; it stays unset until one of
     * them succeeds.
     */
    public final MutableLiveData<Boolean> followStateLiveData = new MutableLiveData<>();

    /**
     * Static and fire-and-forget: enqueue runs the call asynchronously and both callbacks are
     * empty, so a rejected or failed change is not reported anywhere.
     */
    public static void enableChatPush2(String chatId) {
        ApiUtil.getPushApi().enableChatPush(chatId).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            }
        });
    }

    public static void disableChatPush2(String chatId) {
        ApiUtil.getPushApi().disableChatPush(chatId).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {

            }
        });
    }

    public void blockUser2(String userId) {
        ApiUtil.getFollowApi().blockUser(userId).observe(owner, new BaseObserver(new BaseObserverCallBack() {
            @Override
            public void onSuccess(Object data) {
                followStateLiveData.setValue(true);
            }
        }));
    }


    /**
     * Counterpart of blockUser2; only onSuccess writes to followStateLiveData, so an error leaves
     * its value as it was.
     */
    public void unblockUser(String userId) {
        ApiUtil.getFollowApi().unBlockUser(userId).observe(owner, new BaseObserver(new BaseObserverCallBack() {
            @Override
            public void onSuccess(Object data) {
                followStateLiveData.setValue(false);
            }
        }));
    }

    public void loadUserByChatId(String chatId) {
        ApiUtil.getUserApi().getUserByChatId(chatId).observe(owner, new BaseObserver<ApiResponse<UserModel>>(new BaseObserverCallBack<ApiResponse<UserModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserModel> data) {
                // Publishes only the payload; the ApiResponse wrapper is dropped.
                userLiveData.setValue(data.getData());
            }
        }));
    }

}
