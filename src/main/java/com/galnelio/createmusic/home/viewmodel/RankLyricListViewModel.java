/*
 * Supplies the lyric ranking to BaseListViewModel's paging.
 */
package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.home.model.RankLyricModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

/**
 * The lyric ranking (lyric/getRankLyricList, one page).
 */
public class RankLyricListViewModel extends BaseListViewModel<RankLyricModel> {
    @Override
    public void loadData(int page, BaseObserver observer) {
        // The page is not sent, so every load requests the same list.
        ApiUtil.getLyricApi().getRankLyricList().observe(owner, observer);
    }
}
