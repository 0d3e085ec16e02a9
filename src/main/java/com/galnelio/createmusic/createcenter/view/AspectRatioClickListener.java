/*
 * Click handler that passes one fixed aspect ratio to the given view's selectRatio. Type 0 selects
 * PORTRAIT_9_16. Any other value, including 1 or a negative number, selects LANDSCAPE_16_9.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.View;

public final class AspectRatioClickListener implements View.OnClickListener {

    public final int type;

    public final AiMvCreateAspectRatioView aspectRatioView;

    public AspectRatioClickListener(AiMvCreateAspectRatioView aiMvCreateAspectRatioView, int type) {
        this.type = type;
        this.aspectRatioView = aiMvCreateAspectRatioView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AiMvCreateAspectRatioView aiMvCreateAspectRatioView = this.aspectRatioView;
        // type is final and set once in the constructor, so a given instance picks the same ratio
        // on every click.
        switch (i) {
            case 0:
                aiMvCreateAspectRatioView.selectRatio(AiMvCreateAspectRatioView.AspectRatio.PORTRAIT_9_16);
                return;
            default:
                aiMvCreateAspectRatioView.selectRatio(AiMvCreateAspectRatioView.AspectRatio.LANDSCAPE_16_9);
                return;
        }
    }
}
