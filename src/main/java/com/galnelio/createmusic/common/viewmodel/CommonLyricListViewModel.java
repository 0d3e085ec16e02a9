/*
 * Loads one page of lyric entries, with listType choosing among user, topic, newest, liked,
 * followed, collected and search queries. Only codes 10 to 16 are handled; any other value issues
 * no request. Each result is observed with the inherited owner and the caller's observer.
 */
package com.galnelio.createmusic.common.viewmodel;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class CommonLyricListViewModel extends BaseListViewModel<LyricModel> {
    // Selects which endpoint loadData queries
    public int listType;
    /**
     * Read as the id by codes 10, 11 and 13 and as the search text by code 16; codes 12, 14 and 15
     * ignore it.
     */
    public String targetId;

    @Override
    public final void loadData(int page, BaseObserver observer) {
        if (this.listType == 10) {
            ApiUtil.getLyricApi().getLyricListByUserId(page, targetId).observe(owner, observer);
        } else if (this.listType == 11) {
            ApiUtil.getLyricApi().getLyricListByTopicId(page, targetId).observe(owner, observer);
        } else if (this.listType == 12) {
            ApiUtil.getLyricApi().getNewLyricList(page).observe(owner, observer);
        } else if (this.listType == 13) {
            ApiUtil.getLyricApi().getLikeLyricList(page, targetId).observe(owner, observer);
        } else if (this.listType == 14) {
            ApiUtil.getLyricApi().getFollowLyricList(page).observe(owner, observer);
        } else if (this.listType == 15) {
            // Code 15 ignores targetId and uses the signed-in user's id from UserSessionManager,
            // which is read again on each page load.
            ApiUtil.getLyricApi().getCollectLyricList(page, UserSessionManager.getInstance().getUserId()).observe(owner, observer);
        } else if (this.listType == 16) {
            ApiUtil.getSearchApi().getSearchLyric(targetId, page).observe(owner, observer);
        }
    }
}
