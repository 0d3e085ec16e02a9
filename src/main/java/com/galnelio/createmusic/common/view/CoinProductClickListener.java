/*
 * Passes a click on a coin product view to that view's buy handler. Whatever kind value the
 * listener was built with, onClick ends in the same onBuyClick call.
 */
package com.galnelio.createmusic.common.view;

import android.view.View;

public final class CoinProductClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonCoinProductBottomView bottomView;

    public CoinProductClickListener(CommonCoinProductBottomView bottomView, int kind) {
        this.kind = kind;
        this.bottomView = bottomView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonCoinProductBottomView bottomView = this.bottomView;
        // Both branches call onBuyClick, so any int passed as kind gives the same behaviour.
        switch (this.kind) {
            case 0:
                bottomView.onBuyClick();
                return;
            default:
                bottomView.onBuyClick();
                return;
        }
    }
}
