/*
 * Dialog that shows a work's share card: the title, the singer, lyricist and composer names, a
 * rounded cover, and a background image built from the same cover URL. bindWorkInfo fills the
 * views, slides the cover and the disc apart and starts an endless disc rotation. It keeps that
 * rotation in discAnimator so that onStart and onStop can resume and cancel it as the dialog is
 * shown and hidden. The publish button closes the dialog and opens the online distribution screen
 * for the work.
 */
package com.galnelio.createmusic.work.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.market.activity.OnlineDistributionActivity;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.UiUtil;

public class ShareDialog extends AppCompatDialog {

    public ConstraintLayout discLayout;
    public AppCompatTextView singerText;
    public AppCompatTextView lyricistText;
    public AppCompatTextView composerText;
    public AppCompatImageView coverImage;
    public AppCompatImageView backgroundImage;
    public AppCompatImageView shareIcon;
    public AppCompatTextView publishButton;
    public AppCompatTextView titleText;
    private ObjectAnimator discAnimator;

    public ShareDialog(@NonNull Context context) {
        super(context);
        // Clearing the window background leaves only the layout's own drawing visible, without the
        // theme's default window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_share);

        singerText = findViewById(R.id.singer);
        lyricistText = findViewById(R.id.lyricist);
        composerText = findViewById(R.id.composer);
        coverImage = findViewById(R.id.cover);
        backgroundImage = findViewById(R.id.bg);
        shareIcon = findViewById(R.id.img_share);
        discLayout = findViewById(R.id.discLayout);
        publishButton = findViewById(R.id.mine);
        titleText = findViewById(R.id.title);
    }

    public void bindWorkInfo(WorkInfo2Model workInfo) {
        titleText.setText(workInfo.getWork().getTitle());
        singerText.setText("演唱: " + workInfo.getWork().getUser().getNickName());
        lyricistText.setText("作词: " + workInfo.getLyric().getUser().getNickName());
        composerText.setText("作曲: " + workInfo.getSong().getUser().getNickName());
        GlideUtil.loadRoundedImage(getContext(), workInfo.getWork().getCover(), (int) UiUtil.dpToPx(4), coverImage);
        GlideUtil.loadBackgroundImage(getContext(), workInfo.getWork().getCover(), backgroundImage);

        // Both slides start at the cover's left margin as a translation, so each view is first
        // offset right by that margin. From there the cover moves 35 dp left and the disc 35 dp
        // right, each over one second. For example, with a 12 px margin and 35 dp converting to 70
        // px, the cover goes from 12 to -58 and the disc from 12 to 82.
        int margin = ((ConstraintLayout.LayoutParams) coverImage.getLayoutParams()).leftMargin;
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(coverImage, "translationX", margin, margin - UiUtil.dip2px(getContext(), 35)).setDuration(1000);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(discLayout, "translationX", margin, margin + UiUtil.dip2px(getContext(), 35)).setDuration(1000);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(discLayout, "rotation", new float[]{0f, 360f}).setDuration(1000);
        // The 1000 ms duration set on creation is replaced, so one full turn takes 8 seconds and
        // repeats forever at constant speed.
        anim3 = anim3.setDuration(8000);
        anim3.setRepeatCount(ObjectAnimator.INFINITE);
        anim3.setInterpolator(new LinearInterpolator());
        // Cancelling the previous rotation keeps repeated binds from leaving several infinite
        // animators spinning the same disc.
        if (discAnimator != null) {
            discAnimator.cancel();
        }
        discAnimator = anim3;
        anim3.start();
        anim1.start();
        anim2.start();

        publishButton.setOnClickListener(v -> {
            // The dismissal and the launch run later from the button's message queue rather than
            // inside the click dispatch; getContext still returns the dialog's context after
            // dismiss.
            publishButton.post(() -> {
                dismiss();
                OnlineDistributionActivity.launch(getContext(), workInfo.getId());
            });
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the rotation when the dialog is shown again after onStop cancelled it; the
        // isStarted check stops it from being started twice right after bindWorkInfo.
        if (discAnimator != null && !discAnimator.isStarted()) {
            discAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (discAnimator != null) {
            discAnimator.cancel();
        }
    }

}
