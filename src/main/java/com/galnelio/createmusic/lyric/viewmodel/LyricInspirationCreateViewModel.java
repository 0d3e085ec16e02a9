/*
 * Fetches two separately paged lists of hint lyric items for inspiration-based writing: one
 * matching hintKeyword and one for the rhyme group in rhymeId. Callers set those fields, observe
 * the LiveData, then call a loader. Each success posts only that page's list plus its has-more
 * flag, observed against the inherited owner.
 */
package com.galnelio.createmusic.lyric.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.home.model.HintLyricModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

import java.util.List;

public class LyricInspirationCreateViewModel extends BaseViewModel {
    public final MutableLiveData<List<HintLyricModel>> hintLyricList = new MutableLiveData<>();
    public final MutableLiveData<List<HintLyricModel>> rhymeLyricList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hintHasMore = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rhymeHasMore = new MutableLiveData<>();

    public int rhymeId;
    public String hintKeyword;

    /**
     * Both counters are post-incremented per request: the current value is sent, then it advances
     * by one.
     */
    public int hintPage = 0;
    public int rhymePage = 0;

    public final void loadHintLyrics() {
        // hintPage has no reset path in this class, so a new keyword search starts from 0 only if
        // a caller sets hintPage first.
        ApiUtil.getCreateMusicApi().getHintLyricList(hintPage++, hintKeyword)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<HintLyricModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<HintLyricModel>> response) {
                        hintLyricList.setValue(response.getData().getList());
                        hintHasMore.setValue(response.getData().hasMore());
                    }
                }));
    }

    public final void loadRhymeLyrics(boolean pullRefresh) {
        // Passing false resets to page 0, sending 0 and leaving 1. Passing true continues from the
        // stored page, e.g. sending 2 and leaving 3.
        if (!pullRefresh){
            rhymePage = 0;
        }
        ApiUtil.getCreateMusicApi().getRhymeLyricList(rhymePage++, rhymeId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<HintLyricModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<HintLyricModel>> response) {
                        rhymeLyricList.setValue(response.getData().getList());
                        rhymeHasMore.setValue(response.getData().hasMore());
                    }
                }));
    }
}
