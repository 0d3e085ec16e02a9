/*
 * Pages relation lyric models for one lyric through BaseListViewModel: fetchList requests the
 * relation lyric list for lyricId at the given cursor and delivers the responses to the observer
 * under lifecycleOwner. It also exposes an accompany LiveData for its screen to observe.
 */
package com.galnelio.createmusic.lyric.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.RelationLyricModel;

public class LyricDetailFragmentViewModel extends BaseListViewModel<RelationLyricModel> {

    /**
     * Must be set before the first fetchList, since every page request sends it.
     */
    public String lyricId;
    public MutableLiveData<AccompanyModel> accompany=new MutableLiveData<>();


    @Override
    public void fetchList(int cursor, BaseObserver<ApiResponse<BaseListModel<RelationLyricModel>>> observer) {
        ApiUtil.getSongApi().getRelationLyricList(cursor, lyricId).observe(lifecycleOwner, observer);
    }

}
