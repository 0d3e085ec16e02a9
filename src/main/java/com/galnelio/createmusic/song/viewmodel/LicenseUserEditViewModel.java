/*
 * Handles the licensee edit form, which means uploading an ID card photo and then submitting the
 * licensee details. uploadIdCard first asks the user API for upload data. It then uploads the
 * local file to object storage under the server-given IDCard1 path and, on success, publishes the
 * last segment of that path in idCardFileName. submitLicensee sends the whole form; on success it
 * broadcasts LicenseSetUserSuccess on RxBus and closes the activity.
 */
package com.galnelio.createmusic.song.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.activity.LicenseUserEditActivity;
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.utils.AliOssHelper;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;

public class LicenseUserEditViewModel extends BaseViewModel {
    /**
     * Holds only the file name: a returned path "a/b/c.jpg" becomes "c.jpg", with the directory
     * part dropped.
     */
    public final MutableLiveData<String> idCardFileName = new MutableLiveData<>();

    public final void uploadIdCard(Context context, String cardFilePath) {
        ApiUtil.getUserApi().getIDCardsToken()
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<PreIdAndTokenModel> response) {
                        PreIdAndTokenModel data = response.getData();
                        // An empty response stops here with a toast, so no upload starts and
                        // idCardFileName keeps its previous value.
                        if (ObjectUtils.isEmpty(data)) {
                            CTMToast.showOtherStyledToast("上传身份证失败，请重试");
                            return;
                        }
                        // The helper is built from this response's data, so each call to
                        // uploadIdCard uploads with freshly fetched upload data.
                        AliOssHelper ossHelper = new AliOssHelper(context, data);
                        // The object key is the server-given IDCard1 path, and the success
                        // callback reads that same path again to derive the name.
                        ossHelper.uploadFile(new AliOssHelper.UploadBean(cardFilePath, data.getFiles().getIDCard1()),
                                new AliOssHelper.UploadFileListener() {

                                    @Override
                                    public void uploadSuccess() {
                                        String path = data.getFiles().getIDCard1();
                                        // split("/") drops trailing empty strings, so "a/b/" gives
                                        // ["a","b"] and the name becomes "b"; a path with no slash
                                        // comes back whole as one element.
                                        String[] pathParts = path.split("/");
                                        idCardFileName.setValue(pathParts[pathParts.length - 1]);
                                    }

                                    // Failure and progress callbacks do nothing, so after a failed
                                    // upload the screen gets no signal and idCardFileName is
                                    // unchanged.
                                    @Override
                                    public void uploadFailed(String reason) {

                                    }

                                    @Override
                                    public void uploadProgress(int progress) {

                                    }
                                });
                    }
                }));

    }

    /**
     * idCardFileName is the name published by uploadIdCard. The activity closes only on success,
     * so on failure the form stays open. The arguments follow setLicensee's order.
     */
    public final void submitLicensee(LicenseUserEditActivity activity, String userName, String idCard, String phoneNumber, String wxNo, String eMailAddress, String address, String idCardFileName) {
        ApiUtil.getUserApi().setLicensee(userName, idCard, phoneNumber, wxNo, eMailAddress, address, idCardFileName)
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        CTMToast.showStyledToast("被授权人信息填写完成");
                        // The event is posted before finish() so other subscribers hear that the
                        // licensee was set while this activity is still alive.
                        RxBus.getInstance().post(new LicenseSetUserSuccess());
                        activity.finish();
                    }
                }));
    }
}
