/*
 * Starts the head photo upload for PersonalHeadPhotoViewModel once the upload token arrives. The
 * response's PreIdAndTokenModel supplies both the AliOssHelper credentials and the destination
 * key.
 */
package com.galnelio.createmusic.personal.viewmodel;

import android.app.Activity;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.utils.AliOssHelper;

@SuppressWarnings({"unchecked", "rawtypes"})
class PersonalHeadPhotoTokenCallback extends BaseObserverCallBack<ApiResponse> {

    private final PersonalHeadPhotoViewModel viewModel;
    private final Activity activity;
    private final String photoName;

    PersonalHeadPhotoTokenCallback(PersonalHeadPhotoViewModel viewModel, Activity activity, String photoName) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.photoName = photoName;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        PreIdAndTokenModel model = (PreIdAndTokenModel) response.getData();
        // photoName becomes the upload's file name and the head photo key its destination; the
        // same model goes to the listener so it can read that key after the upload.
        new AliOssHelper(activity, model).uploadFile(new AliOssHelper.UploadBean(photoName, model.getFiles().getHeadPhoto()), new PersonalHeadPhotoUploadListener(viewModel, model));
    }
}
