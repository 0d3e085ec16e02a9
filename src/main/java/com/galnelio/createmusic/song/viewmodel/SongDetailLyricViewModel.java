/*
 * Pages the lyrics related to one song through the inherited list handling, sending songId, which
 * must be set before the first load.
 */
package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.RelationLyricModel;

public class SongDetailLyricViewModel extends BaseListViewModel<RelationLyricModel> {
    public String songId;

    @Override
    public void loadData(int page, BaseObserver observer) {
        // Calls the same endpoint with the same arguments as the song-detail list model.
        ApiUtil.getLyricApi().getRelationLyricList(page, songId).observe(owner, observer);
    }
}
