package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.common.dialog.ReportDialog;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

class PersonalReportListener implements ReportDialog.OnClickConfirmListener {

    @Override
    public final void onConfirm(String content) {
        // Reports with no target id and observes without an owner.
        ApiUtil.getReportApi()
                .report(null, "User", content)
                .observeForever(
                        new BaseObserver<>(new PersonalReportCallback())
                );
    }
}
