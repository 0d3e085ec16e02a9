/*
 * Supplies the song detail screen. It loads the song's info and a recommendation list, collects or
 * uncollects the song, and records a play. Each method sends one request observed with this.owner
 * and, on success, writes the response data into the matching LiveData field, except
 * recordPlayCount, which publishes nothing. loadSongInfo is the only method that overrides failure
 * handling: it runs the base handling, toasts the message and closes the activity.
 */
package com.galnelio.createmusic.song.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.SongInfoModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.weight.CTMToast;

import java.util.List;

public class SongDetailViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> collectResult = new MutableLiveData<>();

    /**
     * Collect and uncollect results live in separate fields, so an observer can tell which request
     * a true or false came from.
     */
    public final MutableLiveData<Boolean> uncollectResult = new MutableLiveData<>();

    public final MutableLiveData<SongInfoModel> songInfo = new MutableLiveData<>();

    /**
     * The element type is a wildcard because loadRecommendList reads the response untyped and
     * stores the raw list as it is.
     */
    public final MutableLiveData<List<?>> recommendList = new MutableLiveData<>();

    public final void loadSongInfo(SongDetailActivity activity, String songId) {
        ApiUtil.getSongApi().getSongInfoModel(songId)
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<SongInfoModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<SongInfoModel> response) {
                        songInfo.setValue(response.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The base handling runs first, then the screen is finished, so a song
                        // that fails to load never leaves an empty detail page open.
                        super.onFail(code, msg);
                        CTMToast.showOtherStyledToast(msg);
                        activity.finish();
                    }
                }));
    }

    public final void loadRecommendList(String songId) {
        ApiUtil.getLyricApi().getRecommendList(songId, 0)
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        recommendList.setValue(((BaseListModel) response.getData()).getList());
                    }
                }));
    }

    public final void collectSong(String songId) {
        // The "song" type argument is paired with songId; uncollectSong sends the same pair to the
        // reverse call.
        ApiUtil.getFollowApi().followCollect("song", songId)
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        collectResult.setValue(response.getData());
                    }
                }));
    }

    public final void uncollectSong(String songId) {
        ApiUtil.getFollowApi().followUnCollect("song", songId)
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        uncollectResult.setValue(response.getData());
                    }
                }));
    }

    public final void recordPlayCount(String songId) {
        ApiUtil.getSongApi().addPlayCount(songId)
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Object>>() {
                    // The success result is ignored because the call only reports the play to the
                    // server.
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {

                    }
                }));
    }
}
