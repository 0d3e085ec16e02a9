/*
 * Turns a Retrofit Call into a LiveData that starts the request when it first gains an active
 * observer and then posts one result. isWrapperResponse decides whether failures become an error
 * ApiResponse or a null body. responseType tells Retrofit what to convert the body into.
 */
package com.galnelio.createmusic.network.api;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.network.bean.ApiResponse;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the call once the LiveData becomes active and posts the body; a failed call posts an
 * ApiResponse carrying the error when the observed type is ApiResponse, else null.
 */
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {
    private final Type responseType;
    /**
     * Must be true only when R is ApiResponse, because error() casts an ApiResponse to R.
     */
    private final boolean isWrapperResponse;

    public LiveDataCallAdapter(Type responseType, boolean isWrapperResponse) {
        this.responseType = responseType;
        this.isWrapperResponse = isWrapperResponse;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<R> adapt(final Call<R> call) {
        return new LiveData<R>() {
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                // compareAndSet lets only the first activation enqueue the call, so when observers
                // leave and return, the request is not repeated and the last posted value stays.
                if (!started.compareAndSet(false, true)) {
                    return;
                }
                call.enqueue(new Callback<R>() {
                    @Override
                    public void onResponse(Call<R> call, Response<R> response) {
                        // For a non-wrapper type, an unsuccessful HTTP response still posts its
                        // body, which Retrofit leaves null for error statuses.
                        if (response.isSuccessful() || !isWrapperResponse) {
                            postValue(response.body());
                        } else {
                            // Keeps the HTTP status and reason; for example, a 404 gives an
                            // ApiResponse with code 404 and no data.
                            postValue(error(response.code(), response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<R> call, Throwable t) {
                        // Network and conversion failures use code -1 with the exception message.
                        postValue(isWrapperResponse ? error(-1, t.getMessage()) : null);
                    }
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    private R error(int code, String message) {
        return (R) new ApiResponse<Object>(code, message, null);
    }
}
