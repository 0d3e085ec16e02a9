/*
 * Delete-key handler for the number keyboard: it removes the last typed digit from the adapter's
 * shared input list and then notifies the adapter's listener.
 */
package com.galnelio.createmusic.home.adapter;

import android.view.View;

class NumberDeleteClickListener implements View.OnClickListener {
    public final NumberKeyboardAdapter.NumberHolder holder;

    public NumberDeleteClickListener(NumberKeyboardAdapter.NumberHolder numberHolder) {
        this.holder = numberHolder;
    }

    @Override
    public final void onClick(View view) {
        NumberKeyboardAdapter.NumberHolder numberHolder = this.holder;
        int size = numberHolder.adapter.input.size();
        // On empty input nothing is removed, but the listener is still notified below.
        if (size > 0) {
            numberHolder.adapter.input.remove(size - 1);
        }
        NumberKeyboardAdapter.InputListener inputListener = numberHolder.adapter.listener;
        if (inputListener != null) {
            inputListener.onInputChanged();
        }
    }
}
