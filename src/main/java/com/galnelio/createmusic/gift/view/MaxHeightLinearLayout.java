/*
 * A LinearLayout whose measured height is capped by maxHeight: onMeasure rewrites the incoming
 * height spec before LinearLayout measures, and setMaxHeight changes the cap and lays the view out
 * again.
 */
package com.galnelio.createmusic.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MaxHeightLinearLayout extends LinearLayout {
    /**
     * A value of zero or below leaves measuring untouched; writing this field directly, unlike
     * calling setMaxHeight, does not request a new layout.
     */
    public int maxHeight = -1;

    public MaxHeightLinearLayout(Context context) {
        this(context, null);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
            // With maxHeight 300, UNSPECIFIED becomes AT_MOST 300 and AT_MOST 500 becomes AT_MOST
            // 300, while EXACTLY 200 stays EXACTLY 200 because the smaller size wins and the mode
            // is kept.
            switch (modeHeight) {
                case View.MeasureSpec.UNSPECIFIED:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
                    break;
                case View.MeasureSpec.AT_MOST:
                    int size = Math.min(height, maxHeight);
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
                    break;
                case View.MeasureSpec.EXACTLY:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), View.MeasureSpec.EXACTLY);
                    break;
                default:
                    break;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
