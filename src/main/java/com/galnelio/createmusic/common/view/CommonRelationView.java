/*
 * Inflates a small layout with an icon and a name label. setTextName shows the given text and
 * hides the icon when that text is null or empty.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;

public class CommonRelationView extends FrameLayout {
    public final AppCompatImageView iconView;
    public final AppCompatTextView nameText;

    public CommonRelationView(@NonNull Context context) {
        this(context, null);
    }

    public CommonRelationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRelationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_relation_view, this);
        iconView = root.findViewById(R.id.relation_icon_view);
        nameText = root.findViewById(R.id.relation_name_text);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. GONE, unlike INVISIBLE, also frees the icon's
     * space in the layout.
     */
    public void setTextName(String contents) {
        if (TextUtils.isEmpty(contents)) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
        }
        nameText.setText(contents);
    }
}
