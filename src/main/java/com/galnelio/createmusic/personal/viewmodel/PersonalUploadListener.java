/*
 * Upload listener for AliOssHelper whose failure and progress notifications are ignored.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.utils.AliOssHelper;

class PersonalUploadListener implements AliOssHelper.UploadFileListener {

    @Override
    public final void uploadSuccess() {
        throw null;
    }

    @Override
    public final void uploadFailed(String path) {
    }

    @Override
    public final void uploadProgress(int progress) {
    }
}
