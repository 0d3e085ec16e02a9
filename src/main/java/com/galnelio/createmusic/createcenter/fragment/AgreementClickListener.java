/*
 * Handles the decline and accept buttons of the hot song remix agreement dialog: action 0 declines
 * and any other action accepts. Both branches dismiss the dialog first, then pass the choice as a
 * Boolean to the dialog's callback if one is set. Accepting also saves the agreement flag in
 * CommonStore.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.view.View;

import com.galnelio.createmusic.common.mmkv.CommonStore;


public final class AgreementClickListener implements View.OnClickListener {
    public final int action;
    public final HotSongRemixAgreementDialogFragment fragment;

    public AgreementClickListener(HotSongRemixAgreementDialogFragment hotSongRemixAgreementDialogFragment, int action) {
        this.action = action;
        this.fragment = hotSongRemixAgreementDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                HotSongRemixAgreementDialogFragment hotSongRemixAgreementDialogFragment = this.fragment;
                hotSongRemixAgreementDialogFragment.dismissAllowingStateLoss();
                HotSongRemixCallbackHandler hotSongRemixCallbackHandler = hotSongRemixAgreementDialogFragment.getCallback();
                // With no callback attached, the choice goes nowhere after closing. Declining
                // leaves the stored flag unchanged.
                if (hotSongRemixCallbackHandler != null) {
                    hotSongRemixCallbackHandler.invoke(Boolean.FALSE);
                    return;
                }
                return;
            default:
                // remember that the user agreed to the adapt song protocol
                Boolean agreed = Boolean.TRUE;
                // The flag is stored before the dismiss and before the callback runs, so a
                // callback that reads CommonStore already sees true.
                CommonStore.INSTANCE.setHasAgreeAdaptSongProtocol(agreed);
                HotSongRemixAgreementDialogFragment hotSongRemixAgreementDialogFragment2 = this.fragment;
                hotSongRemixAgreementDialogFragment2.dismissAllowingStateLoss();
                HotSongRemixCallbackHandler hotSongRemixCallbackHandler2 = hotSongRemixAgreementDialogFragment2.getCallback();
                if (hotSongRemixCallbackHandler2 != null) {
                    hotSongRemixCallbackHandler2.invoke(agreed);
                    return;
                }
                return;
        }
    }
}
