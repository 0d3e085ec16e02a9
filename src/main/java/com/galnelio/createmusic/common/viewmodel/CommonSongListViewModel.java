/*
 * Loads one page of song entries, with listType choosing among user, topic, newest, liked,
 * followed, collected and search queries. Only codes 10 to 16 are handled; any other value issues
 * no request. Each result is observed with the inherited owner and the caller's observer, and the
 * accessors set the query before a load.
 */
package com.galnelio.createmusic.common.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class CommonSongListViewModel extends BaseListViewModel<SongModel> {

    // Selects which endpoint loadData queries
    public int listType;
    /**
     * Read as the id by codes 10, 11, 13 and 15 and as the search text by code 16; codes 12 and 14
     * ignore it.
     */
    public String targetId;

    @Override
    public final void loadData(int page, BaseObserver observer) {
        if (this.listType == 10) {
            ApiUtil.getSongApi().getSongListByUserId(page, targetId).observe(owner, observer);
        } else if (this.listType == 11) {
            ApiUtil.getSongApi().getSongListByTopicId(page, targetId).observe(owner, observer);
        } else if (this.listType == 12) {
            ApiUtil.getSongApi().getNewSongList(page).observe(owner, observer);
        } else if (this.listType == 13) {
            ApiUtil.getSongApi().getLikeSongList(page, targetId).observe(owner, observer);
        } else if (this.listType == 14) {
            ApiUtil.getSongApi().getFollowSongList(page).observe(owner, observer);
        } else if (this.listType == 15) {
            ApiUtil.getSongApi().getCollectSongList(page, targetId).observe(owner, observer);
        } else if (this.listType == 16) {
            ApiUtil.getSearchApi().getSearchSong(targetId, page).observe(owner, observer);
        }
    }

    public int getListType() {
        return listType;
    }

    /**
     * loadData reads the field on every call, so a new type only affects loads that run after this
     * setter.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Like listType, this takes effect on the next loadData call.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
