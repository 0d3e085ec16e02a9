/*
 * Handles two buttons of the generating dialog: action 0 opens the main screen on its personal
 * section and then closes, and any other action only closes.
 */
package com.galnelio.createmusic.createcenter.dialog;

import android.view.View;

import com.galnelio.createmusic.home.util.OpenMainActivityUtil;

public final class GeneratingDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AiMusicGeneratingDialogFragment fragment;

    public GeneratingDialogClickListener(AiMusicGeneratingDialogFragment aiMusicGeneratingDialogFragment, int action) {
        this.action = action;
        this.fragment = aiMusicGeneratingDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                AiMusicGeneratingDialogFragment fragment = this.fragment;
                // requireContext throws when the fragment is not attached, so navigation is
                // skipped in that case. The dismiss on the next step still runs either way.
                if (fragment.isAdded()) {
                    OpenMainActivityUtil.openMainSelectPersonal(fragment.requireContext());
                }
                fragment.dismissAllowingStateLoss();
                return;
            default:
                this.fragment.dismissAllowingStateLoss();
                return;
        }
    }
}
