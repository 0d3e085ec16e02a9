package com.galnelio.createmusic.common.view;

import android.view.View;

/**
 * Reads the listener at click time and skips the call when it is null.
 */
class CommonDetailWorkView$1 implements View.OnClickListener {
    public final CommonDetailWorkView detailView;

    public CommonDetailWorkView$1(CommonDetailWorkView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View v) {
        CommonDetailWorkView.OnClickPlayListener clickPlayListener = detailView.clickPlayListener;
        if (clickPlayListener != null)
            clickPlayListener.onPlayClicked();
    }
}
