/*
 * A three-tab header that inflates its layout, dims the center and right tabs to half opacity and
 * forwards each tab tap to one listener, with one callback per tab. After the first layout it
 * records the distance between the center and right tabs in indicatorOffset, which callers can
 * read to slide the indicator image. The view itself neither moves the indicator nor changes tab
 * opacity on click.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;

/**
 * //==========================================
 * //  类 名 称: 创作中心 Tab
 * //==========================================
 */
public class CreateCenterTabLayout extends FrameLayout {

    public AppCompatTextView tabLeft;
    public AppCompatTextView tabCenter;
    public AppCompatTextView tabRight;
    public AppCompatImageView imgIndicator;

    /**
     * Pixel distance from the center tab's left edge to the right tab's left edge. It stays 0
     * until the posted runnable runs after layout. For example, with the center tab at 200 and the
     * right tab at 360, it is 160.
     */
    public int indicatorOffset;

    public OnClickItemListener onClickItemListener;

    public CreateCenterTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public CreateCenterTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateCenterTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_create_center_tab, this);
        tabLeft = view.findViewById(R.id.tab_left);
        tabCenter = view.findViewById(R.id.tab_center);
        tabCenter.setAlpha(0.5f);
        tabRight = view.findViewById(R.id.tab_right);
        tabRight.setAlpha(0.5f);
        imgIndicator = view.findViewById(R.id.img_indicator);

        // Posted so it runs after the first layout pass. Before layout getLeft() returns 0 for
        // every tab, which would leave the offset at 0.
        tabLeft.post(new Runnable() {
            @Override
            public void run() {
                indicatorOffset = tabRight.getLeft() - tabCenter.getLeft();
            }
        });

        tabLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are ignored rather than failing.
                if (onClickItemListener != null) {
                    onClickItemListener.onLeftTabClick();
                }
            }
        });

        tabCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onCenterTabClick();
                }
            }
        });

        tabRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onRightTabClick();
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null turns every tab tap into a no-op.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onLeftTabClick();

        void onCenterTabClick();

        void onRightTabClick();
    }

}
