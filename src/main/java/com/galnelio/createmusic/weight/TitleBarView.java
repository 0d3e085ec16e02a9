/*
 * A title bar inflated from layout_title_bar with a back image, title text, two right images and a
 * right text, all found by id inside this FrameLayout. The title comes from attribute index 0. The
 * back image finishes the hosting Activity. Each right-side setter makes its view visible, sets
 * its content and wraps the given listener; none of them hides a view again. setBackground(int)
 * colours the inner container, not this view.
 */
package com.galnelio.createmusic.weight;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;

public class TitleBarView extends FrameLayout {
    public final ConstraintLayout container;
    public final AppCompatImageView imgBack;
    public final AppCompatTextView titleView;
    public final AppCompatImageView imgRight;
    public final AppCompatImageView imgRightSecond;
    public final AppCompatTextView textRight;
    public TitleBarView(@NonNull Context context) {
        this(context,null);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrsGroupW);
        // getString returns null when the attribute is absent, and setting null clears the text.
        String title = typedArray.getString(0);
        typedArray.recycle();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_bar, this);
        container = view.findViewById(R.id.container);
        imgBack = view.findViewById(R.id.img_back);
        titleView = view.findViewById(R.id.text_title);
        // The layout preview keeps the layout's own title text.
        if(!isInEditMode()) {
            titleView.setText(title);
        }
        imgRight = view.findViewById(R.id.img_right);
        imgRightSecond = view.findViewById(R.id.img_right_second);
        textRight = view.findViewById(R.id.text_right);
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getContext() instanceof Activity){
                    ((Activity)getContext()).finish();
                }
            }
        });
    }

    /**
     * Shows the first right image with the given drawable and forwards clicks. The listener is
     * called through a wrapper, so a null one fails only on click.
     */
    public final void setRightImage(int resId, OnClickListener listener) {
        imgRight.setVisibility(VISIBLE);
        imgRight.setImageResource(resId);
        imgRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /** Same as setRightImage (callers use both names). */
    public final void setRightIcon(int resId, OnClickListener listener) {
        setRightImage(resId, listener);
    }

    /**
     * Shows the right text with the given label and forwards clicks the same way as setRightImage.
     */
    public final void setRightText(String text, OnClickListener listener) {
        textRight.setVisibility(VISIBLE);
        textRight.setText(text);
        textRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public final void setSecondRightButton(OnClickListener listener) {
        imgRightSecond.setVisibility(VISIBLE);
        // The second right image always shows the same drawable; callers supply only the listener.
        imgRightSecond.setImageResource(R.drawable.ic_title_more);
        imgRightSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }
    public AppCompatImageView getImgBack() {
        return imgBack;
    }

    public AppCompatImageView getImgRight() {
        return imgRight;
    }

    public AppCompatTextView getTextRight() {
        return textRight;
    }

    public AppCompatTextView getTitleView() {
        return titleView;
    }

    /**
     * This overloads View.setBackground with a resource id and applies it to the inner container,
     * leaving this FrameLayout's own background unchanged.
     */
    public void setBackground(@DrawableRes int drawableRes) {
        container.setBackgroundResource(drawableRes);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
    /**
     * The argument is a color resource id, resolved through ContextCompat, not a packed color
     * value.
     */
    public void setTitleColor(@ColorRes int color){
        titleView.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
