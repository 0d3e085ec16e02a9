/*
 * Pages the same relation lyric list as LyricDetailFragmentViewModel: each fetchList sends the
 * cursor and lyricId, which the caller must set beforehand, and the observer receives responses
 * while lifecycleOwner is active.
 */
package com.galnelio.createmusic.lyric.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.RelationLyricModel;

public class LyricDetailWordViewModel extends BaseListViewModel<RelationLyricModel> {

    public String lyricId;

    @Override
    public void fetchList(int cursor, BaseObserver<ApiResponse<BaseListModel<RelationLyricModel>>> observer) {

        ApiUtil.getSongApi().getRelationLyricList(cursor, lyricId).observe(lifecycleOwner, observer);
    }

}
