/*
 * Backs the lyric detail screen. It fetches the lyric's info and a recommendation list, reports a
 * play, and collects or uncollects the lyric. Each request is observed against the owner inherited
 * from BaseViewModel and posts its result to its own LiveData field, so collect and uncollect
 * outcomes arrive on separate streams. Only loadLyricInfo overrides failure; the other callbacks
 * override only onSuccess.
 */
package com.galnelio.createmusic.lyric.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel;
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.weight.CTMToast;

public class LyricDetailViewModel extends BaseViewModel {

    public final MutableLiveData<LyricInfoModel> lyricInfo = new MutableLiveData<>();
    /**
     * Typed as Object because the list comes out of a raw-typed response and is posted without a
     * cast to its element type.
     */
    public final MutableLiveData<Object> recommendList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> collectedResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> unCollectedResult = new MutableLiveData<>();

    public final void loadLyricInfo(LyricDetailActivity activity, String lyricId) {
        ApiUtil.getLyricApi().getLyricInfo(lyricId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<LyricInfoModel>>(){
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        CTMToast.showOtherStyledToast(msg);
                        activity.finish();
                    }

                    @Override
                    public void onSuccess(ApiResponse<LyricInfoModel> response) {
                        lyricInfo.setValue(response.getData());
                    }
                }));
    }

    public final void loadRecommendList(String lyricId) {
        // Always asks for page 0 with the lyric id, so only the first page of recommendations is
        // loaded.
        ApiUtil.getSongApi().getRecommendList(0, lyricId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        recommendList.setValue(((BaseListModel) response.getData()).getList());
                    }
                }));
    }

    public final void recordPlay(String id) {
        // Sends the play count and ignores the response.
        ApiUtil.getLyricApi().addPlayCount(id)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        // Nothing to do with the result
                    }
                }));
    }

    public final void collectLyric(String lyricId) {
        // Sends the content type "lyric" with the id, then posts the Boolean from the response as
        // is to collectedResult.
        ApiUtil.getFollowApi().followCollect("lyric", lyricId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        collectedResult.setValue(response.getData());
                    }
                }));
    }

    public final void uncollectLyric(String lyricId) {
        // Mirrors collectLyric but posts to unCollectedResult, so observers can tell which action
        // a result belongs to.
        ApiUtil.getFollowApi().followUnCollect("lyric", lyricId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        unCollectedResult.setValue(response.getData());
                    }
                }));
    }
}
