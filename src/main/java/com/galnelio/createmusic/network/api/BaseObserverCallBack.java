/*
 * Supplies the callbacks that BaseObserver drives. Subclasses implement onSuccess and may override
 * onFail and onFinish. The default onFail reacts to three server error codes with a toast, a
 * logout or an app restart.
 */
package com.galnelio.createmusic.network.api;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.AppUtil;
import com.galnelio.createmusic.utils.UiThreadUtil;
import com.galnelio.createmusic.weight.CTMToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseObserverCallBack<T> {
    /**
     * 请求成功
     */
    public abstract void onSuccess(T data);

    public void onFail(int errorCode, String errorMsg) {
        // Any code not listed here falls through with no effect, so a subclass has to override
        // onFail to react to it and can call super to keep these three cases.
        switch (errorCode) {
            case 800001:
                CTMToast.showOtherStyledToast(errorMsg);
                break;
            case 100102:
                //登录失效，登出后提示重新登录
                ApiUtil.getLoginApi().autoLogout().enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        // The local session is cleared only after the server answers the logout
                        // call; a transport failure reaches the empty onFailure and leaves the
                        // session as it is.
                        UserSessionManager.getInstance().logout();
                        CTMToast.showOtherStyledToast("请重新登录");
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {

                    }
                });
                break;
            case 900005:
                //提示后重启应用
                CTMToast.showStyledToast(errorMsg);
                // The 1500 ms delay lets the toast appear before the app restarts.
                UiThreadUtil.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtil.restartApp();
                    }
                },1500);
                break;
        }
    }

    public boolean showErrorMsg() {
        return false;
    }

    /**
     * 请求结束
     */
    public void onFinish() {

    }
}
