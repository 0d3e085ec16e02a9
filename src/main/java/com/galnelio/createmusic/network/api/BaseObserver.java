/*
 * Adapts a LiveData observer to a BaseObserverCallBack. Each emitted ApiResponse goes to onSuccess
 * or onFail depending on its success flag, and onFinish runs after every emission, whatever its
 * type.
 */
package com.galnelio.createmusic.network.api;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * api返回
 */
public class BaseObserver<T> implements Observer<T> {
    private final BaseObserverCallBack<T> baseObserverCallBack;

    public BaseObserver(BaseObserverCallBack<T> baseObserverCallBack) {
        this.baseObserverCallBack = baseObserverCallBack;
    }

    @Override
    public void onChanged(T t) {
        // Values that are not an ApiResponse, null included, reach neither onSuccess nor onFail;
        // only onFinish runs for them.
        if (t instanceof ApiResponse) {
            ApiResponse<?> apiResponse = (ApiResponse<?>) t;
            if (apiResponse.isSuccess()) {
                baseObserverCallBack.onSuccess(t);
            } else {
                final String message = apiResponse.getMessage();
                baseObserverCallBack.onFail(apiResponse.getCode(), message == null ? "" : message);
            }
        }
        baseObserverCallBack.onFinish();
    }
}
