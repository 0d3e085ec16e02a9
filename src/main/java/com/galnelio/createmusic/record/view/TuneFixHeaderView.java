/*
 * Inflates the tone-fix header layout into this FrameLayout and exposes its icon and seven text
 * views as final public fields. Callers set text and images on those fields directly, with no
 * setters in between.
 */
package com.galnelio.createmusic.record.view;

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

public class TuneFixHeaderView extends FrameLayout {

    /**
     * Each field is bound once in the constructor by layout id, and the ids are numbered 1 to 7 in
     * the same order as the fields.
     */
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    public final AppCompatTextView textView7;
    public final AppCompatImageView iconImage;

    public TuneFixHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public TuneFixHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuneFixHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_record_tone_fix_header_view, this);

        // The layout is inflated with this view as its root, so these lookups search this view's
        // own children. A missing id leaves the field null.
        iconImage = view.findViewById(R.id.view_tone_fix_header_icon_image);

        textView1 = view.findViewById(R.id.view_tone_fix_header_text_view_1);
        textView2 = view.findViewById(R.id.view_tone_fix_header_text_view_2);
        textView3 = view.findViewById(R.id.view_tone_fix_header_text_view_3);
        textView4 = view.findViewById(R.id.view_tone_fix_header_text_view_4);
        textView5 = view.findViewById(R.id.view_tone_fix_header_text_view_5);
        textView6 = view.findViewById(R.id.view_tone_fix_header_text_view_6);
        textView7 = view.findViewById(R.id.view_tone_fix_header_text_view_7);
    }
}
