/*
 * Fetches a work's info and a pre-id and token for a song into LiveData fields that the screen
 * observes, and sends edits to an existing work. requestPreId and requestWorkInfo override only
 * onSuccess, so a failed request leaves their LiveData holding its previous value. updateWork
 * reacts only to success or failure and never reads the response body.
 */
package com.galnelio.createmusic.record.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.common.model.WorkInfoModel;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.record.activity.TunePublishWorkActivity;
import com.galnelio.createmusic.record.event.WorkPublishSuccessEvent;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;

/**
 * Edits an already published work and fetches the data the publish screen needs.
 */
public class TunePublishWorkViewModel extends BaseViewModel {
    /**
     * Written only by requestWorkInfo's onSuccess, with the response body as it is.
     */
    public MutableLiveData<WorkInfoModel> workInfoData = new MutableLiveData<>();
    public MutableLiveData<PreIdAndTokenModel> preIdData = new MutableLiveData<>();

    /**
     * The pre-id and token are tied to the given song id, and the result goes to preIdData for the
     * screen.
     */
    public void requestPreId(String songId) {
        ApiUtil.getWorkApi().d(songId).observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {

            @Override
            public void onSuccess(ApiResponse<PreIdAndTokenModel> apiResponse) {
                preIdData.setValue(apiResponse.getData());
            }
        }));
    }

    public void requestWorkInfo(String workId) {
        ApiUtil.getWorkApi().k(workId).observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WorkInfoModel>>() {
            @Override
            public void onSuccess(ApiResponse<WorkInfoModel> apiResponse) {
                workInfoData.setValue(apiResponse.getData());
            }
        }));

    }


    /**
     * Only title, description and topic are sent; visCode is taken but not passed on.
     */
    public void updateWork(final TunePublishWorkActivity activity, final String workId, final String title, String desc, String topic, String visCode) {
        // Success alone triggers the toast, the event and the navigation; the returned data is
        // ignored.
        ApiUtil.getWorkApi().y(workId, title, desc, topic).observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> apiResponse) {
                CTMToast.showStyledToast("作品修改成功");
                // Subscribers are told of the change before navigation leaves this screen.
                RxBus.a().b(new WorkPublishSuccessEvent());
                // Opens the work by the workId argument, since nothing in the response is read.
                OpenMainActivityUtil.c(activity, workId, "work");
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                // No event is posted and nothing navigates, so the user stays on this screen and
                // can send the edit again.
                CTMToast.showOtherStyledToast("网络异常,请重新发布");
            }
        }));

    }

}
