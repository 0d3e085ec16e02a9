/*
 * Loads one page of accompaniment entries for a paged list, with listType choosing which remote
 * query runs and the page number passed through unchanged. Each branch observes the returned
 * result with the inherited owner and the caller's observer, so results go straight to that
 * observer. Only codes 10 to 16 are handled; any other value makes no request and the observer
 * gets nothing.
 */
package com.galnelio.createmusic.common.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class CommonAccompanyListViewModel extends BaseListViewModel<AccompanyModel> {
    // Selects which endpoint loadData queries
    public int listType;
    /**
     * Read as the id by codes 10 to 13 and as the search text by code 16; codes 14 and 15 ignore
     * it.
     */
    public String targetId;

    @Override
    public final void loadData(int page, BaseObserver observer) {
        // listType and targetId are read at each call, so they must be set before loadData runs;
        // for example, listType 14 with page 3 asks for page 3 of the newest list without reading
        // targetId.
        if (this.listType == 10) {
            ApiUtil.getAccompanyApi().getAccompanyListByUserId(page, targetId).observe(owner, observer);
        } else if (this.listType == 11) {
            ApiUtil.getAccompanyApi().getAccompanyListByTopicId(page, targetId).observe(owner, observer);
        } else if (this.listType == 12) {
            ApiUtil.getAccompanyApi().getCollectAccompanyList(page, targetId).observe(owner, observer);
        } else if (this.listType == 13) {
            ApiUtil.getAccompanyApi().getLikeAccompanyList(page, targetId).observe(owner, observer);
        } else if (this.listType == 14) {
            ApiUtil.getAccompanyApi().getNewAccompanyList(page).observe(owner, observer);
        } else if (this.listType == 15) {
            ApiUtil.getAccompanyApi().getFollowAccompanyList(page).observe(owner, observer);
        } else if (this.listType == 16) {
            ApiUtil.getSearchApi().getSearchAccompany(targetId, page).observe(owner, observer);
        }
    }
}
