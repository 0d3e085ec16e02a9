/*
 * A small one-line text tag whose text comes from a styleable attribute and whose look is fixed in
 * code. It uses 8 sp white text on the tag background, with 3 dp padding on the sides and 1 dp on
 * the top and bottom.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

public class CommonVipAccompanyTagView extends AppCompatTextView {
    public CommonVipAccompanyTagView(@NonNull Context context) {
        this(context, null);
    }

    public CommonVipAccompanyTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVipAccompanyTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonVipAccompanyTagView);
        // Index 0 is the styleable's first attribute. When that attribute is absent, getString
        // returns null and the tag shows no text.
        String configText = typedArray.getString(0);
        // The string is read out before recycling, because the array must not be used afterwards.
        typedArray.recycle();
        setText(configText);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,8f);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.vip_accompany_tag_bg));
        // Each dp value is converted with the view's context and then truncated to whole pixels by
        // the int cast.
        setPadding((int) UiUtil.dpToPxWithContext(getContext(), 3),(int) UiUtil.dpToPxWithContext(getContext(), 1),(int) UiUtil.dpToPxWithContext(getContext(), 3),(int) UiUtil.dpToPxWithContext(getContext(), 1));
        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        setMaxLines(1);
    }
}
