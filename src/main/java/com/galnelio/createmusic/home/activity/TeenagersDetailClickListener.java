/*
 * Click handler for the teenagers detail screen that opens the code screen with the flag true.
 */
package com.galnelio.createmusic.home.activity;

import android.view.View;

public final class TeenagersDetailClickListener implements View.OnClickListener {
    public final int type;
    public final TeenagersDetailActivity activity;

    public TeenagersDetailClickListener(TeenagersDetailActivity teenagersDetailActivity, int type) {
        this.type = type;
        this.activity = teenagersDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        TeenagersDetailActivity teenagersDetailActivity = this.activity;
        // Both branches make the same call, so the type value does not change what a click does.
        switch (this.type) {
            case 0:
                TeenagersCodeActivity.start(teenagersDetailActivity, true);
                return;
            default:
                TeenagersCodeActivity.start(teenagersDetailActivity, true);
                return;
        }
    }
}
