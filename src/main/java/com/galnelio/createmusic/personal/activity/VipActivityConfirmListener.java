/*
 * Alert confirm listener that opens the VIP page with a null context and source, and false.
 */
package com.galnelio.createmusic.personal.activity;

import com.galnelio.createmusic.weight.CTMAlert;

class VipActivityConfirmListener implements CTMAlert.OnClickConfirmListener {
    @Override
    public final void onConfirm() {
        VipActivity.startVipActivity(null, null, false);
    }
}
