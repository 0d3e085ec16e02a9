/*
 * Turns a confirmed report dialog into a report request against the stored user id. The request is
 * tagged with the type "User" and carries the text the dialog supplies.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.common.dialog.ReportDialog;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

class PersonalReportListener implements ReportDialog.OnClickConfirmListener {
    public final String userId;

    PersonalReportListener(String userId) {
        this.userId = userId;
    }

    @Override
    public final void onConfirm(String content) {
        // Reports the given user and observes without an owner.
        ApiUtil.getReportApi()
                .report(userId, "User", content)
                .observeForever(
                        new BaseObserver<>(new PersonalReportCallback())
                );
    }
}
