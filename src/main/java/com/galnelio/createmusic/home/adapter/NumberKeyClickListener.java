package com.galnelio.createmusic.home.adapter;

import android.view.View;

/**
 * Adds one digit per tap, up to five, and notifies the listener.
 */
class NumberKeyClickListener implements View.OnClickListener {
    public final NumberKeyboardAdapter.NumberHolder holder;
    public final String key;

    public NumberKeyClickListener(NumberKeyboardAdapter.NumberHolder numberHolder, String str) {
        this.holder = numberHolder;
        this.key = str;
    }

    @Override
    public final void onClick(View view) {
        NumberKeyboardAdapter.NumberHolder numberHolder = this.holder;
        String str = this.key;
        // Input stops growing at five entries; the listener is still notified on each tap.
        if (numberHolder.adapter.input.size() < 5) {
            numberHolder.adapter.input.add(str);
        }
        NumberKeyboardAdapter.InputListener inputListener = numberHolder.adapter.listener;
        if (inputListener != null) {
            inputListener.onInputChanged();
        }
    }
}
