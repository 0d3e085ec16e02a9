/*
 * Backs a work detail screen: each request method calls an API obtained from ApiUtil, observes it
 * with owner, and pushes the result into one of the public LiveData fields for the view to
 * observe. loadWork and fetchWorkData both route into loadWorkDetail, which differ only in that
 * loadWork drops a null id. A failed detail load shows the message and finishes the activity, and
 * a successful delete posts a DeleteWorkEvent and finishes it too. The shown request methods take
 * the id as a parameter, so the stored workId field is not read by them.
 */
package com.galnelio.createmusic.work.viewmodel;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.common.model.WorkInfoModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.work.event.DeleteWorkEvent;

public class WorkDetailViewModel extends BaseViewModel {

    /**
     * Filled only by loadWorkDetail; it is independent of workInfoLiveData, which comes from a
     * separate request.
     */
    public MutableLiveData<WorkInfoModel> workInfo = new MutableLiveData<>();

    /**
     * Filled only by loadWorkInfo with the getWorkInfo2 payload.
     */
    public MutableLiveData<WorkInfo2Model> workInfoLiveData = new MutableLiveData<>();
    /**
     * Set to true on any successful collect, whatever Boolean the response carries, and never set
     * to false here, so observers learn only that the call succeeded.
     */
    public MutableLiveData<Boolean> collectLiveData = new MutableLiveData<>();
    /**
     * Same rule as collectLiveData, but for a successful uncollect.
     */
    public MutableLiveData<Boolean> cancelCollectLiveData = new MutableLiveData<>();

    /** The detail container fragment this shared model serves. */
    public Fragment fragment;

    /**
     * Stored by setWorkId for callers to read; the request methods below use their own workId
     * parameter instead.
     */
    public String workId;

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    /** Loads the detail of the given work into workInfo; a null id is ignored. */
    public void loadWork(Activity activity, String workId) {
        if (workId == null) {
            return;
        }
        loadWorkDetail(activity, workId);
    }

    /**
     * Unlike loadWork, this does not check for null, so a null id is sent to getWorkDetail.
     */
    public void fetchWorkData(Activity activity, String workId) {
        loadWorkDetail(activity, workId);
    }

    public void loadWorkInfo(String workId) {
        // owner comes from the base class. Only onSuccess is overridden, so failures get the
        // default BaseObserver handling and leave workInfoLiveData unchanged.
        ApiUtil.getWorkApi()
                .getWorkInfo2(workId)
                .observe(owner, new BaseObserver<ApiResponse<WorkInfo2Model>>(new BaseObserverCallBack<ApiResponse<WorkInfo2Model>>() {
                    @Override
                    public void onSuccess(ApiResponse<WorkInfo2Model> response) {
                        workInfoLiveData.setValue(response.getData());
                    }
                }));
    }

    public void collectWork(String workId) {
        // The literal "work" is the target type passed to the follow API; cancelCollectWork passes
        // the same value, so the two calls address the same kind of target.
        ApiUtil.getFollowApi()
                .followCollect("work", workId)
                .observe(owner, new BaseObserver<ApiResponse<Boolean>>(new BaseObserverCallBack<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        collectLiveData.setValue(true);
                    }
                }));
    }

    public void cancelCollectWork(String workId) {
        ApiUtil.getFollowApi()
                .followUnCollect("work", workId)
                .observe(owner, new BaseObserver<ApiResponse<Boolean>>(new BaseObserverCallBack<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        cancelCollectLiveData.setValue(true);
                    }
                }));
    }

    public void submitWorkAction(String workId) {
        // Only success is handled and it does nothing; failures go to the default BaseObserver
        // handling.
        ApiUtil.getWorkApi()
                .submitWorkAction(workId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {

                    }
                }));
    }

    /**
     * On success a DeleteWorkEvent is posted before the activity closes, so other screens can drop
     * the work.
     */
    public void deleteWork(Activity activity, String workId) {
        ApiUtil.getWorkApi()
                .deleteWork(workId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        // The event carries the same id that was deleted, captured from the method
                        // parameter.
                        RxBus.getInstance().post(new DeleteWorkEvent(workId));
                        activity.finish();
                    }
                }));
    }

    /**
     * Any failure shows the message and closes the activity, since the detail screen has nothing
     * to show without this data.
     */
    public void loadWorkDetail(Activity activity, String workId) {
        ApiUtil.getWorkApi()
                .getWorkDetail(workId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WorkInfoModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<WorkInfoModel> response) {
                        // Observers of workInfo receive the payload as returned, which may be null
                        // if the response carries no data.
                        workInfo.setValue(response.getData());
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // The base failure handling runs first. The toast then shows the server's
                        // message, and only after that is the activity closed.
                        super.onFail(errorCode, msg);
                        CTMToast.show(msg);
                        activity.finish();
                    }
                }));
    }

}
