/*
 * Centered confirm/cancel alert dialog whose text, colors and listeners are set through public
 * fields before it is shown. onCreate inflates the layout and copies those fields into the views,
 * so they are read once, when the dialog is first created. onStart then sets the window width to
 * 80% of the screen. Each button dismisses the dialog, then calls one listener, preferring the
 * main field over its alternate.
 */
package com.galnelio.createmusic.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

public class CTMAlert extends Dialog {
    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    /**
     * When confirmTextColor is 0, true picks the red highlight color for confirm and false the
     * accent color.
     */
    public boolean confirmHighlighted = true;

    public OnClickConfirmListener confirmListener;
    public OnClickCancelListener cancelListener;
    // Other names callers set the message and listeners under; read when the main ones are unset.
    public String content;
    public OnClickConfirmListener onClickConfirmListener;
    public OnClickCancelListener onClickCancelListener;

    public AppCompatTextView titleView;
    public AppCompatTextView messageView;
    public AppCompatTextView confirmButton;
    public AppCompatTextView cancelButton;

    /**
     * 0 means unset and lets confirmHighlighted choose the color; any other value is used as is,
     * so fully transparent black cannot be chosen here.
     */
    @ColorInt
    public int confirmTextColor = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this, so every findViewById must follow it.
        setContentView(R.layout.dialog_ctm_layout);

        titleView = findViewById(R.id.ctm_alert_title);
        messageView = findViewById(R.id.ctm_alert_message);
        // message wins whenever it is non-null, even when empty; content is used only when message
        // is null.
        messageView.setText(message != null ? message : content);
        // Without a title, the title view is hidden and the message gets a 24 dp top margin in its
        // place.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) messageView.getLayoutParams();
            p.topMargin = (int) UiUtil.dpToPx(24);
            messageView.setLayoutParams(p);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        confirmButton = findViewById(R.id.ctm_alert_confirm);
        confirmButton.setText(confirmText);
        cancelButton = findViewById(R.id.ctm_alert_cancel);
        // An empty cancelText keeps the text the layout gives the cancel button.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (confirmTextColor == 0) {
            if (confirmHighlighted) {
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF2442));
            } else {
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
            }
        } else {
            confirmButton.setTextColor(confirmTextColor);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back. cancelListener takes precedence, and
                // onClickCancelListener runs only when it is null.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                } else if (onClickCancelListener != null) {
                    onClickCancelListener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as cancel: dismiss first, then confirmListener, or
                // onClickConfirmListener when confirmListener is null.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else if (onClickConfirmListener != null) {
                    onClickConfirmListener.onConfirm();
                }
            }
        });
    }

    public interface OnClickConfirmListener {
        void onConfirm();
    }

    public interface OnClickCancelListener {
        void onCancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Multiplies before dividing in integer math; for example, a 1080 px wide screen gives 864
        // px. The height is left unchanged.
        layoutParams.width = UiUtil.getScreenWidth(getContext()) * 8 / 10;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Applies the CTMDialog style. Fields must be set before the first show for onCreate to apply
     * them.
     */
    public CTMAlert(@NonNull Context context) {
        super(context, R.style.CTMDialog);
    }
}
