package com.galnelio.createmusic.work.viewholder;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.common.model.WorkInfoModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.work.event.DeleteWorkEvent;

public class WorkDetailViewModel extends BaseViewModel {

    public MutableLiveData<WorkInfoModel> workInfo = new MutableLiveData<>();

    public void submitWorkAction(String workId) {
        // Only success is handled and it does nothing; failures go to the default BaseObserver
        // handling.
        ApiUtil.getWorkApi()
                .submitWorkAction(workId)
                .observe(lifecycleOwner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Object>>() {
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
                .observe(lifecycleOwner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        RxBus.getInstance().post(new DeleteWorkEvent());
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
                .observe(lifecycleOwner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WorkInfoModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<WorkInfoModel> response) {
                        // Observers of workInfo receive the payload as returned, which may be null
                        // if the response carries no data.
                        workInfo.setValue(response.getData());
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        CTMToast.show(msg);
                        activity.finish();
                    }
                }));
    }

}
