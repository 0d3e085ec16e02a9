/*
 * Inflates the recording guide hint layout into this frame and makes the whole view a tap target.
 * The first tap hides the hint and stores false under "key_is_show" through CTMPreference, so code
 * that reads that flag can skip the hint afterwards.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.CTMPreference;

public class RecordingGuideHintView extends FrameLayout {
    public RecordingGuideHintView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingGuideHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so the layout and click handler are
     * set up exactly once whichever constructor inflation uses.
     */
    public RecordingGuideHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.recording_guide_hint_layout, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE rather than INVISIBLE, so the hint stops taking space and stops catching
                // taps behind it.
                setVisibility(GONE);
                CTMPreference.putBoolean("key_is_show", false);
            }
        });
    }
}
