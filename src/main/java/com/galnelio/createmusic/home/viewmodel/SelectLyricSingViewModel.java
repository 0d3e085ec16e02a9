/*
 * Paged list view model for lyrics: loadData requests one page of the lyric list from the creating
 * API and passes the result to the given observer, observed through the inherited owner.
 */
package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;

public class SelectLyricSingViewModel extends BaseListViewModel<LyricModel> {

    @Override
    public void loadData(int page, BaseObserver observer) {
        ApiUtil.getCreatingApi().getLyricList(page).observe(owner, observer);
    }
}
