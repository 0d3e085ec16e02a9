/*
 * Feeds a lyric-writing screen with a paged list of lyrics, the accompaniment they belong to, and
 * collect or uncollect actions on single lyrics. listType chooses the list source: the
 * freedom-work list, or lyrics for accompanyId, which loadAccompany sets as it fetches the
 * accompaniment. For type 0, loadAccompany should therefore run before the first page loads. The
 * collect callbacks carry the caller's int id and publish it on success, so the screen can update
 * the matching row without reloading.
 */
package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.AppUtil;
import com.galnelio.createmusic.utils.CTMPreference;

public class AccompanyLyricCreatingViewModel extends BaseListViewModel<LyricModel> {
    public final MutableLiveData<AccompanyModel> accompanyData = new MutableLiveData<>();
    /**
     * Starts empty, so a type-0 list loaded before loadAccompany queries with an empty id.
     */
    public String accompanyId = "";
    public final MutableLiveData<Integer> collectedLyricId = new MutableLiveData<>();
    /**
     * Only 0 and 1 start a request; any other value makes loadData return without using the
     * observer.
     */
    public int listType;
    public final MutableLiveData<Integer> uncollectedLyricId = new MutableLiveData<>();

    @Override
    public final void loadData(int page, BaseObserver baseObserver) {
        // Type 1 uses neither accompanyId nor the beginner flag; it requests the freedom-work list
        // by page alone.
        if (this.listType == 1) {
            ApiUtil.getLyricApi().getFreedomWorkLyricList(page).observe(this.owner, baseObserver);
        } else if (this.listType == 0) {
            // beginner flag is 1 only while the preference says so and the app is not yet installed over a day
            ApiUtil.getLyricApi().getLyricListByAccompanyId(this.accompanyId, (CTMPreference.getInt2("key_is_beginner", 1) != 1 || AppUtil.isInstalledOverOneDay(CTMApplication.instance)) ? 0 : 1, page).observe(this.owner, baseObserver);
        }
    }

    public final void collectLyric(int i, String str) {
        // i is echoed back on success while str is the id sent to the server; nothing checks that
        // the two refer to the same lyric.
        ApiUtil.getFollowApi().followCollect("lyric", str).observe(this.owner, new BaseObserver<>(new CollectCallback(this, i)));
    }

    public final void uncollectLyric(int i, String str) {
        ApiUtil.getFollowApi().followUnCollect("lyric", str).observe(this.owner, new BaseObserver<>(new UncollectCallback(this, i)));
    }

    public final void loadAccompany(String str) {
        // Stored before the request, so later list loads use this id even if fetching the
        // accompaniment fails.
        this.accompanyId = str;
        ApiUtil.getAccompanyApi().getAccompany(str).observe(this.owner, new BaseObserver<>(new AccompanyCallback(this)));
    }

    static class AccompanyCallback extends BaseObserverCallBack<ApiResponse<AccompanyModel>> {
        public final AccompanyLyricCreatingViewModel viewModel;

        public AccompanyCallback(AccompanyLyricCreatingViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final void onSuccess(ApiResponse<AccompanyModel> response) {
            viewModel.accompanyData.setValue(response.getData());
        }
    }

    static class CollectCallback extends BaseObserverCallBack<ApiResponse> {
        public final AccompanyLyricCreatingViewModel viewModel;
        /**
         * Kept from the call so the published value says which lyric changed; the response body
         * itself is ignored.
         */
        public final int id;

        public CollectCallback(AccompanyLyricCreatingViewModel viewModel, int id) {
            this.viewModel = viewModel;
            this.id = id;
        }

        @Override
        public final void onSuccess(ApiResponse response) {
            viewModel.collectedLyricId.setValue(Integer.valueOf(this.id));
        }
    }

    static class UncollectCallback extends BaseObserverCallBack<ApiResponse> {
        public final AccompanyLyricCreatingViewModel viewModel;
        public final int id;

        public UncollectCallback(AccompanyLyricCreatingViewModel viewModel, int id) {
            this.viewModel = viewModel;
            this.id = id;
        }

        @Override
        public final void onSuccess(ApiResponse response) {
            // Set only on success, so a failed uncollect publishes nothing and uncollectedLyricId
            // keeps its last value.
            viewModel.uncollectedLyricId.setValue(Integer.valueOf(this.id));
        }
    }
}
