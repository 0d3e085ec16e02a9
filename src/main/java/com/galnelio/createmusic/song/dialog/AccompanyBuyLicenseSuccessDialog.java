/*
 * Fixed-content dialog. The constructor inflates the layout and finds its three views. bindModel
 * fills the name and the rounded cover from an AccompanyModel. The caller configures titleView
 * directly, which is why the view fields are public.
 */
package com.galnelio.createmusic.song.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.UiUtil;

/**
 * Shown after a licence (or export) purchase: the accompaniment's cover and name, and one action
 * button (titleView) whose text and click the caller sets.
 */
public class AccompanyBuyLicenseSuccessDialog extends AppCompatDialog {

    public AppCompatTextView titleView;
    public AppCompatTextView nameView;
    public AppCompatImageView coverView;

    public AccompanyBuyLicenseSuccessDialog(@NonNull Context context) {
        super(context);
        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor a tap outside closes it, so it can only be closed through the caller's
        // action.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The content must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_accompany_buy_license_success);
        titleView = findViewById(R.id.tv_title);
        nameView = findViewById(R.id.tv_name);
        coverView = findViewById(R.id.iv_cover);
    }

    public void bindModel(AccompanyModel accompany) {
        // A null model binds nothing and leaves the views as they are.
        if (accompany == null) {
            return;
        }
        nameView.setText("《" + accompany.getTitle() + "》");
        // The 10 dp corner radius is converted to pixels for Glide.
        GlideUtil.loadRoundImage(getContext(), accompany.getCover(), (int) UiUtil.dp2px(10), coverView);
    }
}
