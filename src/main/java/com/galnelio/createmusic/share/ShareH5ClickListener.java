/*
 * Click handler that loads a share thumbnail as a bitmap with Glide and passes the result to one
 * of two targets, chosen by mode.
 */
package com.galnelio.createmusic.share;

import android.view.View;

import com.bumptech.glide.Glide;
import com.galnelio.createmusic.base.model.ActionShareModel;

public final class ShareH5ClickListener implements View.OnClickListener {

    public final ShareH5DialogFragment fragment;
    public final ActionShareModel shareModel;
    public final int mode;

    public ShareH5ClickListener(ShareH5DialogFragment fragment, ActionShareModel shareModel, int mode) {
        this.fragment = fragment;
        this.shareModel = shareModel;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 uses ShareH5ThumbnailTarget1, and any other value, negatives included, uses
        // ShareH5ThumbnailTarget2; both get the same fragment and model.
        switch (mode) {
            case 0:
                // requireContext throws if the fragment is not attached when the click happens.
                Glide.with(fragment.requireContext()).asBitmap().load(shareModel.getThumbnail()).into(new ShareH5ThumbnailTarget1(fragment, shareModel));
                break;
            default:
                Glide.with(fragment.requireContext()).asBitmap().load(shareModel.getThumbnail()).into(new ShareH5ThumbnailTarget2(fragment, shareModel));
                break;
        }
    }
}
