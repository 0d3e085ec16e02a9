/*
 * A two-button bar inflated from its layout that forwards taps to a single listener. A tap is
 * dropped when UiUtil reports a fast double click or when no listener is set, so the listener can
 * be set or replaced at any time after construction.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

public class PublishBottomView extends FrameLayout {

    public final AppCompatTextView leftButton;

    public final AppCompatTextView rightButton;

    /**
     * One receiver serves both buttons; while it is null, taps do nothing.
     */
    public OnBottomClickListener listener;
    public PublishBottomView(@NonNull Context context) {
        this(context,null);
    }

    public PublishBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PublishBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflatedView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_publish_lyric_bottom, this);
        leftButton = inflatedView.findViewById(R.id.tv_mo);
        rightButton = inflatedView.findViewById(R.id.tv_publish);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UiUtil.isFastDoubleClick()){
                    if (listener != null){
                        listener.onLeftClick();
                    }
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UiUtil.isFastDoubleClick()){
                    if (listener != null){
                        listener.onRightClick();
                    }
                }
            }
        });
    }
    /**
     * Replaces any earlier listener, and passing null turns forwarding off.
     */
    public void setOnBottomClickListener(OnBottomClickListener listener){
        this.listener = listener;
    }

    /**
     * onLeftClick is called for the tv_mo button and onRightClick for the tv_publish button.
     */
    public interface OnBottomClickListener{
        void onLeftClick();
        void onRightClick();
    }

}
