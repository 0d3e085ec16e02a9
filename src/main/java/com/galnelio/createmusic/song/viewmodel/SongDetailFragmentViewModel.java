/*
 * Pages the lyrics related to one song through the inherited list handling and keeps a LiveData
 * slot for an accompaniment. songId must be set before the first page loads, since every request
 * sends it.
 */
package com.galnelio.createmusic.song.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.RelationLyricModel;

/**
 * 作品详情
 */
public class SongDetailFragmentViewModel extends BaseListViewModel<RelationLyricModel> {
    public MutableLiveData<AccompanyModel> accompanyLiveData = new MutableLiveData<>();
    public String songId;


    @Override
    public void loadData(int page, BaseObserver observer) {
        // The base list class supplies the page and observer; this method only picks the endpoint.
        ApiUtil.getLyricApi().getRelationLyricList(page, songId).observe(owner, observer);
    }
}
