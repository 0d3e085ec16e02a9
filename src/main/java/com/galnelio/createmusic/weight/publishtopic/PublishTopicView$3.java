package com.galnelio.createmusic.weight.publishtopic;

import com.galnelio.createmusic.lyric.model.SearchTopicModel;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Replaces the whole suggestion list with each search result and redraws every row.
 */
class PublishTopicView$3 extends BaseObserverCallBack<ApiResponse<SearchTopicModel>> {
    public final PublishTopicView publishTopicView;

    @Override
    public final void onSuccess(ApiResponse<SearchTopicModel> apiResponse) {
        LyricPublishTopicAdapter adapter = publishTopicView.adapter;
        // A null list is allowed, since getItemCount treats it as empty.
        adapter.topics = apiResponse.getData().getList();
        adapter.notifyDataSetChanged();
    }

    public PublishTopicView$3(PublishTopicView publishTopicView) {
        this.publishTopicView = publishTopicView;
    }
}
