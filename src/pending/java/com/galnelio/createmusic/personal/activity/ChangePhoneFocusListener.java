/*
 * Focus listener for the change phone screen. Gaining focus clears the background of one input
 * layout: the code layout for type 0 and the phone layout for any other type. Losing focus changes
 * nothing, so a cleared background is not restored here.
 */
package com.galnelio.createmusic.personal.activity;

import android.view.View;

import com.galnelio.createmusic.databinding.ActivityChangePhoneBinding;

public final class ChangePhoneFocusListener implements View.OnFocusChangeListener {
    public ChangePhoneFocusListener(ChangePhoneActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (type) {
        case 0:
            if (hasFocus) {
                ((ActivityChangePhoneBinding) activity.getBinding()).layoutCode.setBackground(null);
            }
            break;
        default:
            if (hasFocus) {
                ((ActivityChangePhoneBinding) activity.getBinding()).layoutPhone.setBackground(null);
            }
        }
    }

    public final int type;
    public final ChangePhoneActivity activity;
}
