/*
 * Focus listener whose behaviour is chosen by kind: 0 and 1 swap the focused and normal
 * backgrounds between a LoginNewActivity's phone and code fields, and any other kind treats the
 * target as an EditText array. A target of the wrong type for its kind fails with a
 * ClassCastException on the first focus change.
 */
package com.galnelio.createmusic.login;

import android.view.View;
import android.widget.EditText;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.SoftInputUtil;

public final class FocusBackgroundListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusBackgroundListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            // hasFocus is not read, so this also runs when the phone field loses focus, leaving it
            // drawn as focused.
            case 0:
                LoginNewActivity loginNewActivity = (LoginNewActivity) this.target;
                loginNewActivity.getBinding().editPhone.setBackgroundResource(R.drawable.bg_login_input_focused);
                loginNewActivity.getBinding().editCode.setBackgroundResource(R.drawable.bg_login_input_normal);
                return;
            case 1:
                LoginNewActivity loginNewActivity2 = (LoginNewActivity) this.target;
                loginNewActivity2.getBinding().editCode.setBackgroundResource(R.drawable.bg_login_input_focused);
                loginNewActivity2.getBinding().editPhone.setBackgroundResource(R.drawable.bg_login_input_normal);
                return;
            default:
                // Hides the keyboard once none of the fields has focus.
                for (EditText editText : (EditText[]) this.target) {
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                SoftInputUtil.hideSoftInput(view);
                return;
        }
    }
}
