/*
 * Shows an inflated layout with an image and a save button, and on each save click passes the
 * bitmap currently in the image view to ImageUtil.saveBitmap along with this view's context.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ImageUtil;

/**
 * 底部图片视图，点击保存按钮时保存图片
 */

public class AccompanyProductListBottomView extends FrameLayout {

    public AccompanyProductListBottomView(@NonNull Context context) {
        this(context, null);
    }

    public AccompanyProductListBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AccompanyProductListBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Because a non-null root is given, the layout is attached as a child of this frame and
        // the returned _v is this view itself.
        View _v = LayoutInflater.from(getContext()).inflate(R.layout.layout_qr_code_view, this);
        AppCompatImageView imageView = _v.findViewById(R.id.myMusicalInstruments);
        _v.findViewById(R.id.saveImg).setOnClickListener(v -> {
            // The drawable is read at click time, so whatever image was put into the view after
            // construction is the one saved.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            ImageUtil.saveBitmap(getContext(),bitmap);
        });
    }
}
