/*
 * Handles the upload-token reply for a profile photo change. It reads a PreIdAndTokenModel from
 * the response and, when one is present, starts an AliOssHelper upload to the key the model gives
 * for the head photo. Completion is reported through EditProfileUploadListener, which feeds the
 * same view model.
 */
package com.galnelio.createmusic.personal.viewmodel;

import android.app.Activity;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.utils.AliOssHelper;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMToast;

@SuppressWarnings({"unchecked", "rawtypes"})
class EditProfileHeadPhotoTokenCallback extends BaseObserverCallBack<ApiResponse> {

    private final EditProfileViewModel viewModel;
    private final Activity activity;
    private final String headPhotoName;

    EditProfileHeadPhotoTokenCallback(EditProfileViewModel viewModel, Activity activity, String headPhotoName) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.headPhotoName = headPhotoName;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        PreIdAndTokenModel model = (PreIdAndTokenModel) response.getData();
        // An empty token model shows a fixed failure toast and returns early, so no upload is
        // attempted and no listener is created.
        if (ObjectUtils.isEmpty(model)) {
            CTMToast.showOtherStyledToast("\u66f4\u65b0\u5934\u50cf\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            return;
        }
        new AliOssHelper(activity, model).uploadFile(new AliOssHelper.UploadBean(headPhotoName, model.getFiles().getHeadPhoto()), new EditProfileUploadListener(viewModel, model));
    }
}
