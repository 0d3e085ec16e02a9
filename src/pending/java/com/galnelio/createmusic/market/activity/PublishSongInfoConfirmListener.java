/*
 * Confirm handler for alerts shown by PublishSongInfoActivity, with kind choosing the action. Kind
 * 0 submits the publish info, first downloading the cover image through Glide when the view model
 * holds a cover URL. Any other kind opens the main order screen and finishes the activity.
 */
package com.galnelio.createmusic.market.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.utils.ext.ActivityExtKt;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.CTMToast;

public final class PublishSongInfoConfirmListener implements CTMAlert.OnClickConfirmListener {

    // Selects which of the bundled confirm handlers this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ PublishSongInfoActivity activity;

    public /* synthetic */ PublishSongInfoConfirmListener(PublishSongInfoActivity publishSongInfoActivity,
                                                          int i) {
        this.kind = i;
        this.activity = publishSongInfoActivity;
    }

    @Override // com.galnelio.createmusic.weight.CTMAlert.OnClickConfirmListener
    public final void onConfirm() {
        int i = this.kind;
        PublishSongInfoActivity publishSongInfoActivity = this.activity;
        switch (i) {
            case 0:
                PublishSongInfoActivity publishSongInfoActivity2 = this.activity;
                int stable = PublishSongInfoActivity.STABLE;
                String str = publishSongInfoActivity2.getViewModel().coverUrl;
                // With no cover URL there is nothing to download, so submission happens right
                // away.
                if (str == null) {
                    publishSongInfoActivity2.submitPublishInfo();
                    return;
                }
                // The busy state is turned on before the download starts. The branch below turns
                // it off again when no download can begin.
                publishSongInfoActivity2.setCoverBusy(true);
                PublishSongInfoActivity$submitPublishInfo$target$1 publishSongInfoActivity$submitPublishInfo$target$1 =
                        new PublishSongInfoActivity$submitPublishInfo$target$1(
                                publishSongInfoActivity2,
                                str);
                // The target is kept on the activity while the download runs, and cleared again if
                // the download cannot start.
                publishSongInfoActivity2.coverTarget = publishSongInfoActivity$submitPublishInfo$target$1;
                // Glide is only asked for a request manager while the activity is alive. Otherwise
                // the result is null and the download is dropped with a toast.
                RequestManager requestManager =
                        (ActivityExtKt.isAlive(publishSongInfoActivity2) ? Glide.with(
                                publishSongInfoActivity2) : null);
                if (requestManager == null) {
                    publishSongInfoActivity2.coverTarget = null;
                    publishSongInfoActivity2.setCoverBusy(false);
                    CTMToast.showOtherStyledToast("封面下载失败，请重试");
                    return;
                }
                // downloadOnly fetches the file into Glide's cache instead of decoding an image,
                // and the target built above receives the result.
                requestManager.downloadOnly().load(str).into(publishSongInfoActivity$submitPublishInfo$target$1);
                return;
            default:
                int stable2 = PublishSongInfoActivity.STABLE;
                OpenMainActivityUtil.openMainOrder(publishSongInfoActivity);
                publishSongInfoActivity.finish();
                return;
        }
    }
}
