/*
 * Callbacks in the picture-to-music flow. Action 0 receives the pre-id and token model, uploads
 * the chosen picture through AliOssHelper, and hands the outcome to PictureUploadListener. Any
 * other action receives the created work and posts it as a fragment result to the parent.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.content.Context;
import android.os.Bundle;

import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.utils.AliOssHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PictureCreateCallback implements Function1 {
    public final int action;
    public final AiMusicPictureFragment fragment;

    public PictureCreateCallback(AiMusicPictureFragment aiMusicPictureFragment, int action) {
        this.action = action;
        this.fragment = aiMusicPictureFragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.action) {
            case 0:
                PreIdAndTokenModel preIdAndTokenModel = (PreIdAndTokenModel) object;
                AiMusicPictureFragment aiMusicPictureFragment = this.fragment;
                Context context = aiMusicPictureFragment.getContext();
                // A detached fragment has no context, so the upload is skipped silently and
                // nothing is reported back.
                if (context != null) {
                    // The upload target is the photo entry from the token model's files, paired
                    // with the fragment's current picture path.
                    new AliOssHelper(context, preIdAndTokenModel).uploadFile(new AliOssHelper.UploadBean(aiMusicPictureFragment.picturePath, preIdAndTokenModel.getFiles().getPhoto()), new PictureUploadListener(aiMusicPictureFragment, preIdAndTokenModel));
                }
                return Unit.INSTANCE;
            default:
                CreateSunoWorkModel createSunoWorkModel = (CreateSunoWorkModel) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("create_work", createSunoWorkModel);
                // The parent fragment manager delivers the bundle to the listener registered for
                // "picture_create_work_finish", with the work stored under "create_work".
                this.fragment.getParentFragmentManager().setFragmentResult("picture_create_work_finish", bundle);
                return Unit.INSTANCE;
        }
    }
}
