/*
 * Handles two buttons on the hot song remix screen: action 0 hands off to the fragment's agreement
 * flow, and any other action opens the help dialog.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galnelio.createmusic.createcenter.dialog.HotSongRemixHelpDialog;

public final class HotSongRemixClickListener implements View.OnClickListener {
    public final int action;
    public final HotSongRemixFragment fragment;

    public HotSongRemixClickListener(HotSongRemixFragment hotSongRemixFragment, int action) {
        this.action = action;
        this.fragment = hotSongRemixFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.fragment.showAgreementThen();
                return;
            default:
                Fragment fragment = this.fragment;
                // Checking the tag first keeps repeated taps from stacking a second help dialog
                // while one is already registered in the child fragment manager.
                if (fragment.getChildFragmentManager().findFragmentByTag("HotSongRemixHelpDialog") == null) {
                    new HotSongRemixHelpDialog().show(fragment.getChildFragmentManager(), "HotSongRemixHelpDialog");
                    return;
                }
                return;
        }
    }
}
