/*
 * Card that shows one line of recommendation text preceded by an inline icon. The constructor
 * inflates the card and keeps its inner text view. setRecommend puts a fixed placeholder prefix in
 * front of the text and uses an image span to draw the icon drawable in place of that prefix.
 */
package com.galnelio.createmusic.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.CenterSpaceImageSpan;
import com.galnelio.createmusic.utils.UiUtil;

public class HomeHotRecommendView extends FrameLayout {
    public final AppCompatTextView recommendView;

    public HomeHotRecommendView(@NonNull Context context) {
        this(context, null);
    }

    public HomeHotRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_hot_recommend, this);
        // The inner text has its own id: the card gives this view the id view_recommend, which
        // findViewById would otherwise return (this view itself).
        recommendView = root.findViewById(R.id.text_recommend_content);
    }

    public void setRecommend(String text) {
        // The prefix "[icon]" plus four spaces is exactly 10 characters, which matches the span's
        // end index of 10 below; if the prefix changes, that index must change with it or part of
        // the placeholder will show as text.
        final String iconText = "[icon]    " + text;
        SpannableString recommendSpan = new SpannableString(iconText);
        Drawable recommendDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_going);
        recommendDrawable.setBounds(0, 0, recommendDrawable.getIntrinsicWidth(), recommendDrawable.getIntrinsicHeight());
        // The span covers characters 0 to 10, so the whole placeholder is drawn as the icon.
        // Bounds are set to the intrinsic size first because the span draws at those bounds, and
        // the last argument is 4 dp converted to pixels.
        recommendSpan.setSpan(new CenterSpaceImageSpan(recommendDrawable, 0, (int) UiUtil.dpToPx(4)), 0, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        recommendView.setText(recommendSpan);
    }

}
