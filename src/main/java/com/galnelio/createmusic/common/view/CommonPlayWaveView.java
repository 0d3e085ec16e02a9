package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

/**
 * onDraw draws nothing, so only the view's own background is visible.
 */
public class CommonPlayWaveView extends View {

    public final Paint wavePaint;
    public final Paint secondWavePaint;

    public CommonPlayWaveView(Context context) {
        this(context, null);
    }

    public CommonPlayWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPlayWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint = new Paint();
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);
        // The stroke width has no effect on shapes drawn with a fill-only style.
        wavePaint.setStrokeWidth(UiUtil.dpToPxWithContext(getContext(), 1));
        wavePaint.setColor(ContextCompat.getColor(getContext(), R.color.guide_low));
        new Path();

        secondWavePaint = new Paint();
        secondWavePaint.setStyle(Paint.Style.FILL);
        secondWavePaint.setAntiAlias(true);
        secondWavePaint.setStrokeWidth(UiUtil.dpToPxWithContext(getContext(), 1));
        secondWavePaint.setColor(ContextCompat.getColor(getContext(), R.color.guide_low));
        new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
