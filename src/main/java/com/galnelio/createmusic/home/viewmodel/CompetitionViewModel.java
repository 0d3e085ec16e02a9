/*
 * Requests one topic by id and publishes it in topicData for the competition screen.
 */
package com.galnelio.createmusic.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Competition (activity topic) screen: loads the topic (topic/getTopic) into [topicData].
 */
public class CompetitionViewModel extends BaseViewModel {

    /**
     * Set only from a non-null response, so this class never clears it.
     */
    public final MutableLiveData<TopicModel> topicData = new MutableLiveData<>();

    public void requestTopic(String topicId) {
        // A null or empty id returns before any request, so topicData keeps its value.
        if (topicId == null || topicId.isEmpty()) {
            return;
        }
        ApiUtil.getLyricApi().getTopic(topicId).observe(owner,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<TopicModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<TopicModel> response) {
                        // A successful response without data is ignored, leaving any earlier topic
                        // in topicData.
                        if (response.getData() != null) {
                            topicData.setValue(response.getData());
                        }
                    }
                }));
    }
}
