/*
 * Bridges a finished upload to the profile update. On success it sends the uploaded file's name to
 * updateUserHeadPhoto and lets PersonalHeadPhotoUpdateCallback store the result; failure and
 * progress are ignored.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.utils.AliOssHelper;

@SuppressWarnings({"unchecked", "rawtypes"})
class PersonalHeadPhotoUploadListener implements AliOssHelper.UploadFileListener {

    private final PersonalHeadPhotoViewModel viewModel;
    private final PreIdAndTokenModel model;

    PersonalHeadPhotoUploadListener(PersonalHeadPhotoViewModel viewModel, PreIdAndTokenModel model) {
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override
    public final void uploadSuccess() {
        // Only the last path segment of the uploaded object key is sent
        String[] parts = model.getFiles().getHeadPhoto().split("/");
        // Observed with the view model's owner, so the reply is delivered only while that
        // lifecycle is active; for example, a key like "x/y/z.png" sends "z.png".
        ApiUtil.getUserApi().updateUserHeadPhoto(parts[parts.length - 1])
                .observe(viewModel.owner, new BaseObserver<>(new PersonalHeadPhotoUpdateCallback()));
    }

    @Override
    public final void uploadFailed(String path) {
    }

    @Override
    public final void uploadProgress(int progress) {
    }
}
