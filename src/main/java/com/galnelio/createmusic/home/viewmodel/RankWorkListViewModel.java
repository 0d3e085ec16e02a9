/*
 * Supplies the work ranking page by page to BaseListViewModel.
 */
package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.home.model.RankWorkModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

/**
 * The work ranking (work/getRankWorkList).
 */
public class RankWorkListViewModel extends BaseListViewModel<RankWorkModel> {
    @Override
    public void loadData(int page, BaseObserver observer) {
        // Only the page number is sent; the list has no other filter.
        ApiUtil.getWorkApi().getRankWorkList(page).observe(owner, observer);
    }
}
