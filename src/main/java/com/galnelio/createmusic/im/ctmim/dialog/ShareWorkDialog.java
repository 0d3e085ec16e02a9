/*
 * Shows a narrow share dialog on a transparent window. Its head image, user name view and send
 * text are public fields for the calling ChatShareActivity to fill in and wire up, and the close
 * icon just dismisses it.
 */
package com.galnelio.createmusic.im.ctmim.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.galnelio.createmusic.im.ctmim.activity.ChatShareActivity;
import com.galnelio.createmusic.utils.UiUtil;

public class ShareWorkDialog extends AppCompatDialog {

    public final AppCompatTextView textView;
    public final AppCompatImageView imageView;
    public final CommonUserNameView userNameView;

    public ShareWorkDialog(ChatShareActivity activity) {
        super(activity);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_share_work);

        this.imageView = findViewById(R.id.iv_headView);
        this.userNameView = findViewById(R.id.userName);
        this.textView = findViewById(R.id.tv_send);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 7 / 10 = 756, whereas 7 / 10 alone would be 0.
        attributes.width = UiUtil.getScreenWidth(getContext()) * 7 / 10;
        getWindow().setAttributes(attributes);
    }
}
