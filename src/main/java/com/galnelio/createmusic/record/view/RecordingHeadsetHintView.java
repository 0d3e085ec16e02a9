/*
 * Overlay that inflates layout_headset_hint into itself and hides itself on any tap. Showing it
 * again is left to the caller through setVisibility.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;

public class RecordingHeadsetHintView extends FrameLayout {

    public RecordingHeadsetHintView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingHeadsetHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingHeadsetHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_headset_hint, this);
        // GONE rather than INVISIBLE also gives its layout space back to the parent once
        // dismissed.
        this.setOnClickListener(v -> {
            setVisibility(GONE);
        });
    }
}
