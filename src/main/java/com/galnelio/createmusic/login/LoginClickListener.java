/*
 * One click listener serves several controls of a LoginNewActivity, and kind picks the action: 0
 * requests an SMS code, 1 toggles the agreement checkbox, 2 opens the agreement page, and any
 * other value opens the privacy page.
 */
package com.galnelio.createmusic.login;

import android.view.View;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.WebActivity;
import com.galnelio.createmusic.utils.UiUtil;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginNewActivity activity;

    public LoginClickListener(LoginNewActivity loginNewActivity, int kind) {
        this.kind = kind;
        this.activity = loginNewActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginNewActivity loginNewActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (UiUtil.isFastDoubleClick()) {
                    return;
                }
                // The countdown starts before the request so the button is disabled at once. The
                // phone text is sent as typed, with no check here, and focus then moves to the
                // code field.
                loginNewActivity.getBinding().viewGetCode.startCountdown();
                loginNewActivity.loginViewModel.getValue().getSendSmsCode(loginNewActivity.getBinding().editPhone.getEditableText().toString());
                loginNewActivity.getBinding().editCode.requestFocus();
                return;
            case 1:
                // The image's selected flag is the checkbox state; the drawable is swapped
                // alongside it so the two stay in step.
                if (loginNewActivity.getBinding().imageAgree.isSelected()) {
                    loginNewActivity.getBinding().imageAgree.setSelected(false);
                    loginNewActivity.getBinding().imageAgree.setImageResource(R.drawable.ic_agree_unchecked);
                    return;
                } else {
                    loginNewActivity.getBinding().imageAgree.setSelected(true);
                    loginNewActivity.getBinding().imageAgree.setImageResource(R.drawable.ic_agree_checked);
                    return;
                }
            case 2:
                WebActivity.launch(loginNewActivity, "https://www.music-app.example/agreement");
                return;
            default:
                WebActivity.launch(loginNewActivity, "https://www.music-app.example/privacy/");
                return;
        }
    }
}
