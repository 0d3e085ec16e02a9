/*
 * Handles the decline and accept buttons of the singer upload agreement dialog: action 0 declines
 * and any other action accepts. Both branches close the dialog, then pass the choice as a Boolean
 * to the dialog's listener when one is set. Accepting first records the agreement in CommonStore.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.view.View;

import com.galnelio.createmusic.common.mmkv.CommonStore;
import com.galnelio.createmusic.createcenter.view.BooleanResultCallback;


public final class SingerAgreementClickListener implements View.OnClickListener {
    public final int action;
    public final SunoUploadSingerAgreementDialogFragment fragment;

    public SingerAgreementClickListener(SunoUploadSingerAgreementDialogFragment sunoUploadSingerAgreementDialogFragment, int action) {
        this.action = action;
        this.fragment = sunoUploadSingerAgreementDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SunoUploadSingerAgreementDialogFragment sunoUploadSingerAgreementDialogFragment = this.fragment;
                // Declining writes nothing to CommonStore; the dialog is closed before the
                // listener hears the result.
                sunoUploadSingerAgreementDialogFragment.dismissAllowingStateLoss();
                BooleanResultCallback booleanResultCallback = sunoUploadSingerAgreementDialogFragment.getListener();
                // A null listener means the choice only closes the dialog and is reported nowhere
                // else.
                if (booleanResultCallback != null) {
                    booleanResultCallback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            default:
                // remember that the user agreed to the singer upload protocol
                Boolean agreed = Boolean.TRUE;
                // The flag is written before the dismiss and before the listener is called, so a
                // listener reading CommonStore already sees the agreement.
                CommonStore.INSTANCE.setHasAgreeUploadSunoSingerProtocol(agreed);
                SunoUploadSingerAgreementDialogFragment sunoUploadSingerAgreementDialogFragment2 = this.fragment;
                sunoUploadSingerAgreementDialogFragment2.dismissAllowingStateLoss();
                BooleanResultCallback booleanResultCallback2 = sunoUploadSingerAgreementDialogFragment2.getListener();
                if (booleanResultCallback2 != null) {
                    booleanResultCallback2.invoke(agreed);
                    return;
                }
                return;
        }
    }
}
