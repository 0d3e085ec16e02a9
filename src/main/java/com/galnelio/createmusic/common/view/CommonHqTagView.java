/*
 * Draws a small fixed "HQ" label: a single-line text view whose text, 8sp size, background
 * drawable and text colour are all set in code, so it needs no layout attributes.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

// 通用HQTag视图
public class CommonHqTagView extends AppCompatTextView {

    public CommonHqTagView(@NonNull Context context) {
        this(context, null);
    }

    public CommonHqTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHqTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("HQ");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_hq_tag));
        // The padding goes through UiUtil.dpToPx, which is skipped in the layout editor preview,
        // so the preview shows the tag without this 3dp by 1dp inset.
        if (!isInEditMode()) {
            setPadding((int) UiUtil.dpToPx(3), (int) UiUtil.dpToPx(1), (int) UiUtil.dpToPx(3), (int) UiUtil.dpToPx(1));
        }
        setTextColor(ContextCompat.getColor(getContext(), R.color.hq_tag_text));
        setMaxLines(1);
    }
}
