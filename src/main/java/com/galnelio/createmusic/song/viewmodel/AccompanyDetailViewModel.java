package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;

/**
 * Loads one accompaniment and collects or uncollects it, exposing each result as LiveData for the
 * owner to observe.
 */
public class AccompanyDetailViewModel extends BaseViewModel {
    public final MutableLiveData<AccompanyModel> accompany = new MutableLiveData<>();
    public final MutableLiveData collectResult = new MutableLiveData();
    public final MutableLiveData uncollectResult = new MutableLiveData();

    public final void addPlayCount(String str) {
        ApiUtil.getAccompanyApi().addPlayCount(str).observe(this.owner, new BaseObserver<>(new AccompanyDetailViewModel$2()));
    }

    public final void collectAccompany(String str) {
        // The "accompany" type string tells the follow API which kind of item the id belongs to;
        // the lyric view model sends "lyric" instead.
        ApiUtil.getFollowApi().followCollect("accompany", str).observe(this.owner, new BaseObserver<>(new AccompanyDetailViewModel$3(this)));
    }

    /**
     * The activity is passed in so a failed load can close it rather than show an empty detail
     * screen.
     */
    public final void loadAccompanyDetail(AccompanyDetailActivity accompanyDetailActivity, String str) {
        ApiUtil.getAccompanyApi().getAccompany(str).observe(this.owner, new BaseObserver<>(new AccompanyDetailViewModel$1(this, accompanyDetailActivity)));
    }

    public final void uncollectAccompany(String str) {
        ApiUtil.getFollowApi().followUnCollect("accompany", str).observe(this.owner, new BaseObserver<>(new AccompanyDetailViewModel$4(this)));
    }
}
