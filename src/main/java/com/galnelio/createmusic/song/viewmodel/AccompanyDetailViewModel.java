/*
 * Drives an accompaniment detail screen: it fetches the record, records a play, and collects or
 * uncollects the item. Each public method fires one request with a small static callback that
 * holds the view model and writes the response payload into the matching LiveData field for the
 * screen to observe. Loading the detail also keeps the activity, so a failed load shows the server
 * message and closes the screen. Collect and uncollect report through separate fields, so an
 * observer must watch both to follow the current state.
 */
package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;
import com.galnelio.createmusic.weight.CTMToast;

public class AccompanyDetailViewModel extends BaseViewModel {
    public final MutableLiveData<AccompanyModel> accompany = new MutableLiveData<>();
    /**
     * Raw type; receives the Boolean payload of a successful collect request, and uncollectResult
     * does the same for uncollect.
     */
    public final MutableLiveData collectResult = new MutableLiveData();
    public final MutableLiveData uncollectResult = new MutableLiveData();

    public final void addPlayCount(String str) {
        // The callback's success handler is empty, so the outcome of this request is never
        // published to the screen.
        ApiUtil.getAccompanyApi().addPlayCount(str).observe(this.owner, new BaseObserver<>(new PlayCountCallback()));
    }

    public final void collectAccompany(String str) {
        // The literal "accompany" tells the shared follow API which kind of item the id names; the
        // lyric view model passes "lyric" to the same calls.
        ApiUtil.getFollowApi().followCollect("accompany", str).observe(this.owner, new BaseObserver<>(new CollectCallback(this)));
    }

    public final void loadAccompanyDetail(AccompanyDetailActivity accompanyDetailActivity, String str) {
        // The activity goes into the callback only so a failure can finish it.
        ApiUtil.getAccompanyApi().getAccompany(str).observe(this.owner, new BaseObserver<>(new AccompanyCallback(this, accompanyDetailActivity)));
    }

    public final void uncollectAccompany(String str) {
        ApiUtil.getFollowApi().followUnCollect("accompany", str).observe(this.owner, new BaseObserver<>(new UncollectCallback(this)));
    }

    static class AccompanyCallback extends BaseObserverCallBack<ApiResponse<AccompanyModel>> {
        public final AccompanyDetailViewModel viewModel;
        public final AccompanyDetailActivity activity;

        public AccompanyCallback(AccompanyDetailViewModel viewModel, AccompanyDetailActivity activity) {
            this.viewModel = viewModel;
            this.activity = activity;
        }

        @Override
        public final void onFail(int code, String message) {
            // Base handling runs first, then the toast and finish, so an accompaniment that cannot
            // be loaded closes the detail screen instead of leaving it empty.
            super.onFail(code, message);
            CTMToast.showOtherStyledToast(message);
            this.activity.finish();
        }

        @Override
        public final void onSuccess(ApiResponse<AccompanyModel> response) {
            viewModel.accompany.setValue(response.getData());
        }
    }

    /**
     * Exists because the observer needs a callback; success does nothing and failure falls to the
     * base behavior.
     */
    static class PlayCountCallback extends BaseObserverCallBack<ApiResponse> {
        public PlayCountCallback() {
        }

        @Override
        public final void onSuccess(ApiResponse response) {
        }
    }

    static class CollectCallback extends BaseObserverCallBack<ApiResponse<Boolean>> {
        public final AccompanyDetailViewModel viewModel;

        public CollectCallback(AccompanyDetailViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final void onSuccess(ApiResponse<Boolean> response) {
            // The payload is forwarded unchecked, so observers receive whatever value the server
            // put in the response.
            viewModel.collectResult.setValue(response.getData());
        }
    }

    static class UncollectCallback extends BaseObserverCallBack<ApiResponse<Boolean>> {
        public final AccompanyDetailViewModel viewModel;

        public UncollectCallback(AccompanyDetailViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final void onSuccess(ApiResponse<Boolean> response) {
            viewModel.uncollectResult.setValue(response.getData());
        }
    }
}
