/*
 * Pages through a competition topic's works, hottest first, for BaseListViewModel's list handling.
 */
package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.home.model.RankWorkModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

/**
 * Paged works of one competition topic, hottest first (work/getHotWorkListByTopicId).
 */
public class CompetitionWorkListViewModel extends BaseListViewModel<RankWorkModel> {
    public String topicId;

    @Override
    public void loadData(int page, BaseObserver observer) {
        // topicId must be set before the first load; it is sent with each page.
        ApiUtil.getWorkApi().getHotWorkListByTopicId(page, topicId).observe(owner, observer);
    }
}
