/*
 * Supplies the song ranking page by page to BaseListViewModel.
 */
package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.home.model.RankSongModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

/**
 * The song ranking (song/getRankSongList).
 */
public class RankSongListViewModel extends BaseListViewModel<RankSongModel> {
    @Override
    public void loadData(int page, BaseObserver observer) {
        // The page number from the base class is passed straight through.
        ApiUtil.getSongApi().getRankSongList(page).observe(owner, observer);
    }
}
