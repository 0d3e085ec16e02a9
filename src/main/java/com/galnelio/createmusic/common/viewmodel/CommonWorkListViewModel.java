/*
 * Loads one page of work entries, with listType choosing among user, topic, song, accompaniment,
 * lyric, template, newest, liked, followed, collected and search queries. Codes 0 to 6 and 12 to
 * 16 are handled, while 7 to 11 or any other value issue no request. The branches are not in
 * numeric order, but each value matches at most one branch. Each result is observed with the
 * inherited owner and the caller's observer.
 */
package com.galnelio.createmusic.common.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class CommonWorkListViewModel extends BaseListViewModel<WorkModel> {
    // Selects which endpoint loadData queries
    public int listType;
    /**
     * Read as the id by every id-based code: 1, 3, 4, 5, 6 and 12 to 15.
     */
    public String targetId;
    /**
     * Only code 16 reads this. Search uses keyword here rather than targetId.
     */
    public String keyword;

    @Override
    public final void loadData(int page, BaseObserver observer) {
        if (this.listType == 1) {
            ApiUtil.getWorkApi().getWorkListByUserId(page, targetId).observe(owner, observer);
        } else if (this.listType == 3) {
            ApiUtil.getWorkApi().getWorkListByTopicId(page, targetId).observe(owner, observer);
        } else if (this.listType == 12) {
            ApiUtil.getWorkApi().getWorkListBySongId(page, targetId).observe(owner, observer);
        } else if (this.listType == 13) {
            ApiUtil.getWorkApi().getWorkListByAccompanyId(page, targetId).observe(owner, observer);
        } else if (this.listType == 14) {
            ApiUtil.getWorkApi().getWorkListByLyricId(page, targetId).observe(owner, observer);
        } else if (this.listType == 15) {
            ApiUtil.getWorkApi().getWorkListByRhymeTemplateId(page, targetId).observe(owner, observer);
        } else if (this.listType == 0) {
            ApiUtil.getWorkApi().getNewWorkList(page).observe(owner, observer);
        } else if (this.listType == 4) {
            ApiUtil.getWorkApi().getLikeWorkList(page, targetId).observe(owner, observer);
        } else if (this.listType == 2) {
            ApiUtil.getWorkApi().getFollowWorkList(page).observe(owner, observer);
        } else if (this.listType == 5) {
            ApiUtil.getWorkApi().getCollectWorkList(page, targetId).observe(owner, observer);
        } else if (this.listType == 16) {
            // The search call takes the text first and the page second, the reverse of the other
            // calls.
            ApiUtil.getSearchApi().getSearchWork(keyword, page).observe(owner, observer);
        } else if (this.listType == 6) {
            // Code 6 makes the same by-user request as code 1, plus a constant third argument of
            // 1.
            ApiUtil.getWorkApi().getWorkListByUserIdPublished(page, targetId, 1).observe(owner, observer);
        }
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Set this before loading with listType 16, because that branch reads keyword and not
     * targetId.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
