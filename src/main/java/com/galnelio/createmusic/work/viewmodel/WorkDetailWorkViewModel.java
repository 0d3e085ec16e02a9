/*
 * Loads related works for one work detail page by page. The base list view model calls loadData,
 * which fetches that page for workId and hands the results to the supplied observer. setWorkId
 * must run before the first load.
 */
package com.galnelio.createmusic.work.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.work.model.RelationWork;

public class WorkDetailWorkViewModel extends BaseListViewModel<RelationWork> {

    public String workId;

    @Override
    @SuppressWarnings("unchecked")
    public void loadData(int page, BaseObserver baseObserver) {
        ApiUtil.getWorkApi()
                .getRelationWorkList(page, workId)
                .observe(owner, baseObserver);
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
