/*
 * Builds Retrofit service proxies whose methods can return LiveData. create sets up a Retrofit
 * with the shared base URL, the LiveData call adapter and a Gson JSON converter, then asks it for
 * the service interface. Callers reach create through the lazily created instance.
 */
package com.galnelio.createmusic.network.api;

import androidx.annotation.NonNull;

import com.galnelio.createmusic.newnetwork.RetrofitConstant;
import com.galnelio.createmusic.newnetwork.RetrofitHelper;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitCreateLiveDataHelper {
    private ClearableCookieJar cookieJar;
    private static RetrofitCreateLiveDataHelper instance;

    private RetrofitCreateLiveDataHelper() {
    }

    /**
     * The instance is created by the first call that finds it null.
     */
    public static RetrofitCreateLiveDataHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitCreateLiveDataHelper.class) {
                instance = new RetrofitCreateLiveDataHelper();
            }
        }
        return instance;
    }

    @NonNull
    private Retrofit initRetrofitWithLiveData(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(RetrofitConstant.baseUrl)
                // 添加LiveData观察CallAdapter
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                // 使用 GsonConverterFactory 将返回的 JSON 数据转换为 Java 对象
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        // A new Retrofit is built on every call, using whatever client
        // RetrofitHelper.buildOkHttpClient returns at that moment.
        Retrofit retrofit = initRetrofitWithLiveData(RetrofitHelper.buildOkHttpClient());
        return retrofit.create(service);
    }
}
