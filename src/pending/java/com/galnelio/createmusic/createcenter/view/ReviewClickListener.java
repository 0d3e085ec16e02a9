/*
 * Click handler for a live review view. Type 0 forwards the click to the view's listener. Any
 * other type passes the view to the static dismiss method.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.View;

import kotlin.text.StringsKt;

public final class ReviewClickListener implements View.OnClickListener {

    public final int type;

    public final AiMusicLiveReviewView reviewView;

    public ReviewClickListener(AiMusicLiveReviewView aiMusicLiveReviewView, int i) {
        this.type = i;
        this.reviewView = aiMusicLiveReviewView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        switch (i) {
            case 0:
                AiMusicLiveReviewView aiMusicLiveReviewView = this.reviewView;
                // The click is ignored when jumpUrl is blank or only whitespace. It is also
                // ignored when no listener is set, because both inner paths return without further
                // action.
                if (!StringsKt.isBlank(aiMusicLiveReviewView.jumpUrl)) {
                    AiMusicLiveReviewView.Listener listener = aiMusicLiveReviewView.listener;
                    if (listener != null) {
                        listener.onClicked(aiMusicLiveReviewView);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every non-zero type reaches this branch, so values such as 1 and 7 both dismiss.
                AiMusicLiveReviewView.dismiss(this.reviewView);
                return;
        }
    }
}
