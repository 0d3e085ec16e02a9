/*
 * A title bar inflated from layout_title_tab_bar into this FrameLayout, holding a back image,
 * title text, a TabLayout, and a right image and a right text. The back image finishes the hosting
 * Activity. The other methods switch which right-side view is visible, set the title, and pass
 * click listeners through wrappers.
 */
package com.galnelio.createmusic.weight;

import android.app.Activity;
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
import com.galnelio.createmusic.createcenter.activity.ActionClickListener;
import com.google.android.material.tabs.TabLayout;

public class TitleBarTabLayoutView extends FrameLayout {
    public final AppCompatTextView titleText;
    public final AppCompatImageView backImage;
    public final TabLayout tabLayout;
    public final AppCompatImageView rightImage;
    public final AppCompatTextView rightText;
    public TitleBarTabLayoutView(@NonNull Context context) {
        this(context,null);
    }

    public TitleBarTabLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TitleBarTabLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fields are final and assigned from the inflated layout, so every id looked up here
        // must exist in it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_tab_bar, this);
        titleText = view.findViewById(R.id.text_title);
        backImage = view.findViewById(R.id.img_back);
        tabLayout = view.findViewById(R.id.tab_layout);
        rightImage = view.findViewById(R.id.img_right);
        rightText = view.findViewById(R.id.text_right);
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only finishes when the view's context is an Activity itself. A wrapping
                // context makes the back press do nothing.
                if(getContext() instanceof Activity){
                    ((Activity)getContext()).finish();
                }
            }
        });
    }

    /**
     * Hides the right image and shows the right text with a fixed label, forwarding clicks to
     * dispatcher. A null dispatcher fails only when the text is clicked.
     */
    public final void showCustomEntry(ActionClickListener dispatcher) {
        rightImage.setVisibility(GONE);
        rightText.setVisibility(VISIBLE);
        rightText.setText("我的定制");
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatcher.onClick(v);
            }
        });
    }

    /**
     * Only the right image is toggled; the right text keeps its visibility.
     */
    public void setRightViewIsShow(boolean isShow) {
        if(isShow) {
            rightImage.setVisibility(VISIBLE);
        }else {
            rightImage.setVisibility(GONE);
        }
    }

    public AppCompatImageView getImgBack() {
        return backImage;
    }

    public AppCompatImageView getImgRight() {
        return rightImage;
    }

    public AppCompatTextView getTextRight() {
        return rightText;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * The listener is wrapped, not set directly, so a null listener throws only on click.
     */
    public void setRightViewClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }
}
