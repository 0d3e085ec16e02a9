/*
 * Fetches one topic by id and publishes its data through topicLiveData for screens to observe. The
 * request is observed with the given lifecycle owner, and only the success callback is handled
 * here.
 */
package com.galnelio.createmusic.home.viewholder;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

public class TopicDetailViewModel extends ViewModel {

    public MutableLiveData<TopicModel> topicLiveData = new MutableLiveData<>();

    public void loadTopic(LifecycleOwner lifecycleOwner, String topicId) {
        ApiUtil.getLyricApi().getTopic(topicId).observe(lifecycleOwner,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<TopicModel>>() {

                    @Override
                    public void onSuccess(ApiResponse<TopicModel> apiResponse) {
                        // Publishes getData() unchanged, replacing any topic loaded before.
                        topicLiveData.setValue(apiResponse.getData());
                    }

                }));
    }


}
