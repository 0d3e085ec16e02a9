/*
 * Click listener for PublishSongInfoActivity, with kind choosing the action. Kind 0 opens the
 * media picker. Kind 1 and the default kind ask the view model for publish info and song info for
 * the current object type and id. Kind 2 checks the artist nickname and shows a submit
 * confirmation, kind 3 shows the publish confirm dialog, and kind 4 toggles the nickname agreement
 * mark.
 */
package com.galnelio.createmusic.market.activity;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.databinding.ActivityPublishSongInfoBinding;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.CTMToast;

import kotlin.text.StringsKt;

public final class PublishSongInfoClickListener implements View.OnClickListener {

    // Selects which of the bundled click handlers this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ PublishSongInfoActivity activity;

    public /* synthetic */ PublishSongInfoClickListener(PublishSongInfoActivity publishSongInfoActivity,
                                                         int i) {
        this.kind = i;
        this.activity = publishSongInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PublishSongInfoActivity publishSongInfoActivity = this.activity;
        switch (i) {
            case 0:
                publishSongInfoActivity.mediaPicker.open();
                return;
            case 1:
                int stable = PublishSongInfoActivity.STABLE;
                publishSongInfoActivity.getViewModel().requestPublishInfo(
                        publishSongInfoActivity.getObjectType(),
                        publishSongInfoActivity.getObjectId());
                return;
            case 2:
                int stable2 = PublishSongInfoActivity.STABLE;
                Editable text = ((ActivityPublishSongInfoBinding) publishSongInfoActivity.getBinding()).etArtistNickname.getText();
                // A null Editable is treated as empty text, so the trim below never sees null.
                String string = text != null ? text.toString() : null;
                if (string == null) {
                    string = "";
                }
                // Whitespace-only input counts as empty. Focus moves to the nickname field, a
                // toast asks for a nickname, and no dialog opens.
                if (StringsKt.trim(string).toString().length() == 0) {
                    ((ActivityPublishSongInfoBinding) publishSongInfoActivity.getBinding()).etArtistNickname.requestFocus();
                    CTMToast.showOtherStyledToast("请填写艺人昵称");
                    return;
                }
                Dialog dialog = publishSongInfoActivity.loadingDialog;
                // The loadingDialog field stops alerts from stacking: a second tap while this
                // alert is showing does nothing. Dismiss listener kind 0, attached below, sets the
                // field back to null so a later tap can open the alert again.
                if (dialog == null || !dialog.isShowing()) {
                    CTMAlert cTMAlert = new CTMAlert(publishSongInfoActivity);
                    cTMAlert.title = "发行歌曲信息确认";
                    cTMAlert.message = "歌曲信息提交后不支持修改，请谨慎核对";
                    cTMAlert.confirmText = "确认提交";
                    cTMAlert.confirmHighlighted = false;
                    cTMAlert.cancelText = "返回修改";
                    // Confirming runs PublishSongInfoConfirmListener kind 0, which downloads the
                    // cover first when one is set and then submits.
                    cTMAlert.confirmListener = new PublishSongInfoConfirmListener(publishSongInfoActivity, 0);
                    cTMAlert.setOnDismissListener(
                            new PublishSongInfoDismissListener(
                                    publishSongInfoActivity,
                                    0));
                    cTMAlert.show();
                    // The alert is stored after show, so the showing check above finds it on the
                    // next tap.
                    publishSongInfoActivity.loadingDialog = cTMAlert;
                    return;
                }
                return;
            case 3:
                int stable3 = PublishSongInfoActivity.STABLE;
                publishSongInfoActivity.showPublishConfirmDialog();
                return;
            case 4:
                // The image follows the flag after the flip: starting from false, a tap sets it
                // true and shows icon_agree_should.
                publishSongInfoActivity.nicknameSelected = !publishSongInfoActivity.nicknameSelected;
                ActivityPublishSongInfoBinding activityPublishSongInfoBinding = (ActivityPublishSongInfoBinding) publishSongInfoActivity.getBinding();
                activityPublishSongInfoBinding.ivAgree.setImageResource(
                        publishSongInfoActivity.nicknameSelected ? R.drawable.icon_agree_should
                                : R.drawable.icon_agree);
                return;
            default:
                int stable4 = PublishSongInfoActivity.STABLE;
                publishSongInfoActivity.getViewModel().requestSongInfo(
                        publishSongInfoActivity.getObjectType(),
                        publishSongInfoActivity.getObjectId());
                return;
        }
    }
}
