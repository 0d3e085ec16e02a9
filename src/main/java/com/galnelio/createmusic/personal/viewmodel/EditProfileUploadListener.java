/*
 * Receives the outcome of the head photo upload for the edit-profile screen. Success publishes the
 * uploaded file's name to headPhotoName, failure shows a toast, and progress is ignored.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.utils.AliOssHelper;
import com.galnelio.createmusic.weight.CTMToast;

@SuppressWarnings("unchecked")
class EditProfileUploadListener implements AliOssHelper.UploadFileListener {

    private final EditProfileViewModel viewModel;
    private final PreIdAndTokenModel model;

    EditProfileUploadListener(EditProfileViewModel viewModel, PreIdAndTokenModel model) {
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override
    public final void uploadSuccess() {
        // Only the last path segment of the uploaded object key is kept
        String[] parts = model.getFiles().getHeadPhoto().split("/");
        // For example, a key of "a/b/photo.jpg" gives "photo.jpg", and a key without slashes is
        // kept whole.
        viewModel.headPhotoName.setValue(parts[parts.length - 1]);
    }

    @Override
    public final void uploadFailed(String path) {
        CTMToast.showOtherStyledToast("\u66f4\u65b0\u5934\u50cf\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }

    @Override
    public final void uploadProgress(int progress) {
    }
}
