/*
 * Loads two separately paged lists of hint lyric items: one matching the keyword in hintKeyword
 * and one for the rhyme group in rhymeId. Callers set those public fields, observe the LiveData
 * fields, then call a loader. Each successful response replaces the list LiveData with that page
 * alone and sets the matching has-more flag, so merging pages is left to the observer. Requests
 * are observed against the owner inherited from BaseViewModel.
 */
package com.galnelio.createmusic.lyric.viewholder;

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

public class CreateLyricViewModel extends BaseViewModel {
    public final MutableLiveData<List<HintLyricModel>> hintLyricList = new MutableLiveData<>();
    public final MutableLiveData<List<HintLyricModel>> rhymeLyricList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hintHasMore = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rhymeHasMore = new MutableLiveData<>();

    public int rhymeId;
    public String hintKeyword;

    /**
     * Next page to request. Each load post-increments it, so the first call sends 0 and leaves 1.
     */
    public int hintPage = 0;
    public int rhymePage = 0;

    public final void loadHintLyrics() {
        // hintPage is never reset here, so restarting the keyword list means setting hintPage back
        // to 0 before calling.
        ApiUtil.getCreateMusicApi().getHintLyricList(hintPage++, hintKeyword)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<HintLyricModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<HintLyricModel>> response) {
                        hintLyricList.setValue(response.getData().getList());
                        hintHasMore.setValue(response.getData().hasMore());
                    }
                }));
    }

    public final void loadRhymeLyrics(boolean isLoadMore) {
        // With isLoadMore false the page resets, so the request sends 0 and rhymePage becomes 1.
        // With true it sends the stored page, e.g. 1, and leaves 2.
        if (!isLoadMore){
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
