package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

/**
 * Paged lyrics of one theme (mood); keyword holds the theme id (lyric/getLyricListByMoodId).
 */
public class LyricListViewModel extends BaseListViewModel<LyricModel> {
    public String keyword;

    @Override
    public void loadData(int page, BaseObserver observer) {
        ApiUtil.getLyricApi().getLyricListByMoodId(keyword, page).observe(owner, observer);
    }
}
