/*
 * RxJava consumer that, for each WXPaySuccessEvent, tells the fragment's view model that a charge
 * succeeded and passes it the fragment.
 */
package com.galnelio.createmusic.pay.fragment;

import com.galnelio.createmusic.song.event.WXPaySuccessEvent;

import io.reactivex.functions.Consumer;

class CoinDialogFragment$3 implements Consumer<WXPaySuccessEvent> {
    public final CoinDialogFragment fragment;

    public CoinDialogFragment$3(CoinDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(WXPaySuccessEvent wXPaySuccessEvent) throws Exception {
        fragment.viewModel.onChargeSuccess(fragment);
    }
}
