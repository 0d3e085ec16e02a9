package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.utils.UiUtil;

public class CommonWorkRelationTagView extends AppCompatTextView {
    public CommonWorkRelationTagView(@NonNull Context context) {
        this(context, null);
    }

    public CommonWorkRelationTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonWorkRelationTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,8f);
        // In the layout editor preview the padding is not applied.
        if (!isInEditMode()){
            setPadding((int) UiUtil.dpToPx( 3),(int) UiUtil.dpToPx( 1),(int) UiUtil.dpToPx( 3),(int) UiUtil.dpToPx( 1));
        }
        setMaxLines(1);


    }
}
