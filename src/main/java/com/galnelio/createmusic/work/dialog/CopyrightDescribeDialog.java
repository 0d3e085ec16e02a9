package com.galnelio.createmusic.work.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.galnelio.createmusic.R;

import listener.ActivityCallbackFunction;

/**
 * Explains what the copyright certificate is; closed by its button.
 */
public class CopyrightDescribeDialog extends AppCompatDialog {

    public CopyrightDescribeDialog(@NonNull Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_copyright_describe);
        findViewById(R.id.button_confirm).setOnClickListener(new ActivityCallbackFunction(this, 1));
    }
}
