/*
 * Click listener for PublishProductActivity, with kind choosing the action. Kind 0 opens
 * LicenseUserEditActivity for the activity's current licensee. Any other kind opens a chat with
 * the customer-service user id read from CommonStore at click time.
 */
package com.galnelio.createmusic.market.activity;

import android.view.View;

import com.galnelio.createmusic.common.mmkv.CommonStore;
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil;
import com.galnelio.createmusic.song.activity.LicenseUserEditActivity;
import com.galnelio.createmusic.song.model.LicenseeUserModel;
import com.galnelio.createmusic.weight.CTMToast;

import kotlin.text.StringsKt;

public final class PublishProductClickListener implements View.OnClickListener {

    // Selects which of the bundled click handlers this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ PublishProductActivity activity;

    public /* synthetic */ PublishProductClickListener(PublishProductActivity publishProductActivity,
                                                       int i) {
        this.kind = i;
        this.activity = publishProductActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PublishProductActivity publishProductActivity = this.activity;
        switch (i) {
            case 0:
                LicenseeUserModel licenseeUserModel = publishProductActivity.licensee;
                // If no licensee has been loaded yet, the tap is ignored.
                if (licenseeUserModel != null) {
                    LicenseUserEditActivity.start(
                            publishProductActivity,
                            licenseeUserModel,
                            3);
                    return;
                }
                return;
            default:
                PublishProductActivity.Companion companion = PublishProductActivity.Companion;
                publishProductActivity.getClass();
                String serviceUserId2 = CommonStore.INSTANCE.getServiceUserId2();
                // A blank id, whether empty or whitespace only, shows an error toast instead of
                // opening a chat.
                if (StringsKt.isBlank(serviceUserId2)) {
                    CTMToast.showOtherStyledToast("客服信息获取失败，请稍后重试");
                    return;
                } else {
                    // The chat target is the id with prod:chat: in front, so an id of 42 opens
                    // prod:chat:42.
                    ChatUtil.openChat("prod:chat:" + serviceUserId2);
                    return;
                }
        }
    }
}
