/*
 * Loads one page of feed entries, with listType choosing among feed, song and lyric queries. Codes
 * 0 to 6 are handled and any other value issues no request. Each result is observed with the
 * inherited owner and the caller's observer.
 */
package com.galnelio.createmusic.common.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.home.model.FeedModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class CommonFeedListViewModel extends BaseListViewModel<FeedModel> {
    // Selects which endpoint loadData queries
    public int listType;

    /**
     * Read by codes 4 and 6.
     */
    public String recommendId;
    /**
     * Read only by code 2.
     */
    public String likeTargetId;
    /**
     * Read by codes 3 and 5.
     */
    public String relationId;

    @Override
    public final void loadData(int page, BaseObserver observer) {
        if (this.listType == 0) {
            ApiUtil.getFeedApi().getNewList(page).observe(owner, observer);
        } else if (this.listType == 1) {
            ApiUtil.getFeedApi().getFeedList(page).observe(owner, observer);
        } else if (this.listType == 2) {
            ApiUtil.getFeedApi().getLikeList(page, likeTargetId).observe(owner, observer);
        } else if (this.listType == 3) {
            ApiUtil.getSongApi().getRelationItemList(page, relationId).observe(owner, observer);
        } else if (this.listType == 4) {
            ApiUtil.getLyricApi().getRelationItemList(page, recommendId).observe(owner, observer);
        } else if (this.listType == 5) {
            // Code 5 passes the id before the page, while the other branches pass the page first.
            ApiUtil.getLyricApi().getRecommendList(relationId, page).observe(owner, observer);
        } else if (this.listType == 6) {
            ApiUtil.getSongApi().getRecommendList(page, recommendId).observe(owner, observer);
        }
    }
}
