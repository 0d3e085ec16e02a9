/*
 * Supplies the paged fetch for the lyrics that use one rhyme template, plugging into
 * BaseListViewModel through loadData.
 */
package com.galnelio.createmusic.lyric.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class LyricRhymeDetailFragmentViewModel extends BaseListViewModel<LyricModel> {
    public String templateId;

    @Override
    public final void loadData(int refreshIndex, BaseObserver observer) {
        // refreshIndex is passed straight through as the page. templateId is sent as it stands, so
        // it needs setting before the first load.
        ApiUtil.getLyricApi().getLyricListByTemplateId(refreshIndex, templateId).observe(owner, observer);
    }
}
