/*
 * Shows a confirmation dialog after VIP activation that the user can only close by its confirm
 * button. It is filled with the current session user's avatar and nickname, and it calls an
 * optional confirm callback before closing itself.
 */
package com.galnelio.createmusic.personal.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.utils.GlideUtil;

public class VipOpenSuccessDialog extends AppCompatDialog {
    /**
     * Assigned by the caller after construction and before the tap; when null, the confirm button
     * only dismisses the dialog.
     */
    public OnClickConfirmListener onClickConfirmListener;

    public VipOpenSuccessDialog(@NonNull VipActivity context) {
        super(context);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both flags false, back presses and outside taps cannot close the dialog, so the
        // confirm handler is the only exit defined here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_vip_open_success);

        AppCompatImageView ivHead = findViewById(R.id.iv_head);
        AppCompatTextView textName = findViewById(R.id.tv_name);

        UserModel userModel = UserSessionManager.getInstance().getUser();
        // With no logged-in user, an empty URL is passed instead of reading from a null model.
        String headUrl = userModel != null ? userModel.getHeadPhoto() : "";
        GlideUtil.loadImageWithPlaceholder(getContext(), headUrl, ivHead);
        textName.setText(UserSessionManager.getInstance().getUserNickName());
        // The callback runs before dismiss, so the listener sees the dialog still showing.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (onClickConfirmListener != null) {
                onClickConfirmListener.onConfirm();
            }
            dismiss();
        });
    }

    public interface OnClickConfirmListener {
        void onConfirm();
    }
}
