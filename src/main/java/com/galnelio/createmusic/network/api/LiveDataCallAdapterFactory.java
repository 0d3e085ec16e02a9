/*
 * Lets Retrofit service methods return LiveData by handing Retrofit a LiveDataCallAdapter for the
 * element type that the method declares.
 */
package com.galnelio.createmusic.network.api;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.network.bean.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            // Returning null tells Retrofit that this factory does not handle the return type, so
            // Retrofit asks the next registered factory.
            return null;
        }
        // The cast requires a parameterized LiveData. For LiveData<ApiResponse<User>> the element
        // type is ApiResponse<User>; its raw type is ApiResponse, so isWrapperResponse is true.
        Type observeType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observeType);
        boolean isWrapperResponse = rawObservableType == ApiResponse.class;
        boolean isParameterizedType = observeType instanceof ParameterizedType;
        return new LiveDataCallAdapter<>(observeType, isWrapperResponse);
    }
}
