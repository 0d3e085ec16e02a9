/*
 * Supplies the cursor-paged feed list for BaseListViewModel: fetchList asks the song API for the
 * creating-together list at the given cursor, passing an empty string as the second argument, and
 * observes the returned LiveData with lifecycleOwner so the observer receives each response.
 */
package com.galnelio.createmusic.lyric.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.home.model.FeedModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;

public class CreatingTogetherViewModel extends BaseListViewModel<FeedModel> {

    @Override
    public void fetchList(int cursor, BaseObserver<ApiResponse<BaseListModel<FeedModel>>> observer) {
        ApiUtil.getSongApi().getCreatingTogetherList(cursor, "").observe(lifecycleOwner, observer);
    }
}
