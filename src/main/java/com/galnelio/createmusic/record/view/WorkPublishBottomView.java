/*
 * Inflates a three-button bottom bar and forwards each button's click to a single
 * OnBottomClickListener. A click that UiUtil.isFastDoubleClick flags is dropped, and nothing
 * happens while no listener is set. The mapping is not by position: the first button calls
 * onSecondAction, the second calls onFirstAction, and the third calls onThirdAction.
 */
package com.galnelio.createmusic.record.view;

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

public class WorkPublishBottomView extends FrameLayout {

    public final AppCompatTextView firstButton;
    public final AppCompatTextView secondButton;
    public final AppCompatTextView thirdButton;

    /**
     * May be null or replaced at any time. Each click reads the field afresh, so the most recently
     * set listener receives the event.
     */
    public OnBottomClickListener clickListener;

    public WorkPublishBottomView(@NonNull Context context) {
        this(context, null);
    }

    public WorkPublishBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkPublishBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_record_work_publish_bottom_view, this);

        firstButton = view.findViewById(R.id.view_record_work_publish_bottom_button_1);
        secondButton = view.findViewById(R.id.view_record_work_publish_bottom_button_2);
        thirdButton = view.findViewById(R.id.view_record_work_publish_bottom_button_3);

        // Dispatches onSecondAction rather than onFirstAction, so callers must wire their handlers
        // by this mapping.
        firstButton.setOnClickListener(v -> {
            // A click flagged as a fast repeat is ignored entirely, before the listener is even
            // checked.
            if (!UiUtil.isFastDoubleClick()) {
                if (clickListener != null) {
                    clickListener.onSecondAction();
                }
            }
        });
        // Dispatches onFirstAction for the second button.
        secondButton.setOnClickListener(v -> {
            if (!UiUtil.isFastDoubleClick()) {
                if (clickListener != null) {
                    clickListener.onFirstAction();
                }
            }
        });
        thirdButton.setOnClickListener(v -> {
            if (!UiUtil.isFastDoubleClick()) {
                if (clickListener != null) {
                    clickListener.onThirdAction();
                }
            }
        });
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Three callbacks, one for each button; the constructor's listeners decide which button
     * triggers which callback.
     */
    public interface OnBottomClickListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }
}
