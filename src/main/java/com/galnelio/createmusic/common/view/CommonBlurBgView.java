/*
 * Shows a blurred copy of a remote image as a background. setBg asks Glide for the URL as a
 * Bitmap, blurs it with BlurUtil, and puts the result into the single image view inflated by the
 * constructor.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.BlurUtil;

/**
 * 模糊背景
 */
public class CommonBlurBgView extends FrameLayout {

    public final AppCompatImageView blurBackground;

    public CommonBlurBgView(@NonNull Context context) {
        this(context, null);
    }

    public CommonBlurBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBlurBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_blur_bg_view, this);

        blurBackground = view.findViewById(R.id.iv_blur_bg);
    }

    /**
     * 加载背景图片
     */
    public void setBg(String url) {
        // The request is tied to the view's Context rather than to this view, and each call
        // creates a fresh CustomTarget. The image view changes only when a load succeeds.
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // 设置模糊背景
                Bitmap blurBitmap = BlurUtil.blurBitmap(getContext(), bitmap);
                blurBackground.setImageBitmap(blurBitmap);
            }

            // Left empty, so the last blurred bitmap stays on screen when Glide clears the
            // request.
            @Override
            public final void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

}
