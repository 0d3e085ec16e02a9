/*
 * A frame layout that inflates its guide layout into itself when built and exposes the close
 * image, so the hosting screen can attach its own dismiss handling.
 */
package com.galnelio.createmusic.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.galnelio.createmusic.R;

/**
 * //==========================================
 * //  类 名 称: 创作中心 引导View
 * //==========================================
 */
public class CreateCenterGuideView extends FrameLayout {

    public AppCompatImageView imgClose;

    public CreateCenterGuideView(@NonNull Context context) {
        this(context, null);
    }

    public CreateCenterGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateCenterGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the three-argument constructor, which the other two chain to, so the layout is
     * inflated once per instance. Passing this as the root attaches the inflated tree, so the
     * returned view is this layout itself.
     */
    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_create_center_guide, this);
        // Setting a listener, even null, marks the view clickable, so taps on the guide are
        // consumed here instead of reaching views underneath.
        setOnClickListener(null);
        imgClose = view.findViewById(R.id.img_close);
    }

    public AppCompatImageView getImgClose() {
        return imgClose;
    }

}
