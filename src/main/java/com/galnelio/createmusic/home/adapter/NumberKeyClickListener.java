/*
 * Digit-key handler for the number keyboard: it appends its key to the adapter's shared input list
 * and then notifies the adapter's listener.
 */
package com.galnelio.createmusic.home.adapter;

import android.view.View;

class NumberKeyClickListener implements View.OnClickListener {
    public final NumberKeyboardAdapter.NumberHolder holder;
    public final String key;

    public NumberKeyClickListener(NumberKeyboardAdapter.NumberHolder numberHolder, String key) {
        this.holder = numberHolder;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        NumberKeyboardAdapter.NumberHolder numberHolder = this.holder;
        // Input is capped at five digits, so a sixth press is dropped, yet the listener is still
        // notified.
        if (numberHolder.adapter.input.size() < 5) {
            numberHolder.adapter.input.add(this.key);
        }
        NumberKeyboardAdapter.InputListener inputListener = numberHolder.adapter.listener;
        if (inputListener != null) {
            inputListener.onInputChanged();
        }
    }
}
