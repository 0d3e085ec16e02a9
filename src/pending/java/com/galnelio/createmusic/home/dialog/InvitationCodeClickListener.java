/*
 * Handles clicks for the invitation code dialog's buttons. Action 0 closes the dialog. Any other
 * action reads and trims the typed code and checks it against CODE_REGEX. Only a matching code is
 * sent to the view model's exchangeCode.
 */
package com.galnelio.createmusic.home.dialog;

import android.view.View;

import com.galnelio.createmusic.databinding.FragmentInvitationCodeBinding;
import com.galnelio.createmusic.home.viewmodel.InvitationCodeViewModel;
import com.galnelio.createmusic.weight.CTMToast;

import kotlin.text.StringsKt;

public final class InvitationCodeClickListener implements View.OnClickListener {

    public final InvitationCodeDialogFragment fragment;

    // 0: close the dialog, otherwise: submit the entered code
    public final int action;

    public InvitationCodeClickListener(InvitationCodeDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        InvitationCodeDialogFragment fragment = this.fragment;

        switch (i) {
            case 0: {
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where a plain dismiss would throw IllegalStateException.
                fragment.dismissAllowingStateLoss();
                return;
            }
            default: {
                // Trimming means a code typed as " AB12 " is checked and sent as "AB12". toString
                // turns the trimmed CharSequence back into a String.
                String code = StringsKt.trim(((FragmentInvitationCodeBinding) fragment.getBinding())
                        .editInvitationCode.getEditableText().toString()).toString();
                // Kotlin's Regex.matches requires the whole string to match. A mismatch shows a
                // toast and leaves the dialog open so the user can correct the code.
                if (!InvitationCodeDialogFragment.CODE_REGEX.matches(code)) {
                    CTMToast.showOtherStyledToast("请输入正确格式的兑换码");
                } else {
                    ((InvitationCodeViewModel) fragment.getViewModel()).exchangeCode(code);
                }
                return;
            }
        }
    }

}
