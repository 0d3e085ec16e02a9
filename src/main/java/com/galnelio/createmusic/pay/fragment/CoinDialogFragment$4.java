/*
 * Click listener bound to one CoinItemView. A click selects that item through selectProduct, which
 * also resets the other backgrounds and updates the shortfall tip.
 */
package com.galnelio.createmusic.pay.fragment;

import android.view.View;

import com.galnelio.createmusic.pay.view.CoinItemView;

class CoinDialogFragment$4 implements View.OnClickListener {

    public final CoinDialogFragment fragment;
    public final CoinItemView item;

    public CoinDialogFragment$4(CoinDialogFragment fragment, CoinItemView item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectProduct(item);
    }
}
