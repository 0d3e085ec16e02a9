/*
 * Pages through the rhyme templates of the theme whose id is in keyword.
 */
package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

/**
 * Paged rhyme templates of one theme; keyword holds the theme id (lyric/getRhymeTemplateList).
 */
public class LyricListViewModel extends BaseListViewModel<RhymeTemplateModel> {
    public String keyword;

    @Override
    public void loadData(int page, BaseObserver observer) {
        // Unlike the other list calls, the keyword comes before the page.
        ApiUtil.getLyricApi().getRhymeTemplateList(keyword, page).observe(owner, observer);
    }
}
