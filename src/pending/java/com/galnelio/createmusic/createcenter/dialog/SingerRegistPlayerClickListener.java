/*
 * Toggles one of the two audio players in the singer register dialog: action 0 targets the voice
 * player, and any other action targets the result player.
 */
package com.galnelio.createmusic.createcenter.dialog;

import android.view.View;

public final class SingerRegistPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final SunoSingerRegistMemberDialogFragment fragment;

    public SingerRegistPlayerClickListener(SunoSingerRegistMemberDialogFragment sunoSingerRegistMemberDialogFragment, int action) {
        this.action = action;
        this.fragment = sunoSingerRegistMemberDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SunoSingerRegistMemberDialogFragment.PlayerType playerType = SunoSingerRegistMemberDialogFragment.PlayerType.VOICE;
                // The listener passes only the player type; starting or stopping is left to
                // togglePlayer.
                this.fragment.togglePlayer(playerType);
                return;
            default:
                SunoSingerRegistMemberDialogFragment.PlayerType playerType2 = SunoSingerRegistMemberDialogFragment.PlayerType.RESULT;
                this.fragment.togglePlayer(playerType2);
                return;
        }
    }
}
