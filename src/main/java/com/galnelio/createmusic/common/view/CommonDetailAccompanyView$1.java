package com.galnelio.createmusic.common.view;

import android.view.View;

/**
 * Reads the listener at click time and skips the call when it is null.
 */
class CommonDetailAccompanyView$1 implements View.OnClickListener {
    public final CommonDetailAccompanyView detailView;

    public CommonDetailAccompanyView$1(CommonDetailAccompanyView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View v) {
        CommonDetailAccompanyView.OnClickPlayListener clickPlayListener = detailView.clickPlayListener;
        if (clickPlayListener != null)
            clickPlayListener.onPlayClicked();
    }
}
