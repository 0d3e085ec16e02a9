/*
 * LiveData observer for the user info model. It writes the coin balance into the fragment's
 * balance text and asks the view model to load coin products for the fragment's coinPrice.
 */
package com.galnelio.createmusic.pay.fragment;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.basemodel.UserInfo2Model;

class CoinDialogFragment$1 implements Observer {

    public final CoinDialogFragment fragment;

    public CoinDialogFragment$1(CoinDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        UserInfo2Model userInfoModel = (UserInfo2Model) value;
        fragment.balanceText.setText("余额:" + userInfoModel.getUserAccount().getCoin());
        fragment.viewModel.loadCoinProducts(fragment.coinPrice);
    }
}
