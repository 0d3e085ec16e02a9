/*
 * Builds its view tree in code: a background colour, a ScrollView filling the view, and a centred
 * vertical column inside it. Each showLyric call clears the column and rebuilds it from a title
 * row and one row per sentence, so nothing from an earlier call survives. All rows share one
 * highlight count, spent from the first sentence onward, with each row taking as much as its
 * length allows.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

/**
 * Full-screen enlarged lyric: one row per sentence inside a scrolling column (contentLayout).
 * showLyric(lyric, count) highlights the first count characters (one character per drawn note);
 * count -1 shows the whole lyric in the primary colour.
 */
public class LyricBlowUpView extends FrameLayout {
    public final LinearLayout contentLayout;

    public LyricBlowUpView(Context context) {
        this(context, null);
    }

    public LyricBlowUpView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricBlowUpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, R.color.lyric_blow_up_background));
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) UiUtil.dp2px(24);
        contentLayout.setPadding(padding, padding, padding, padding);
        // Wrapping the height lets the column grow taller than the screen, so the ScrollView can
        // scroll it.
        scrollView.addView(contentLayout, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView);
    }

    public void showLyric(LyricModel lyric, int count) {
        // Cleared before the null check, so a null lyric leaves the view empty instead of showing
        // the old lyric.
        contentLayout.removeAllViews();
        if (lyric == null) {
            return;
        }
        int primary = ContextCompat.getColor(getContext(), R.color.text_primary);
        int secondary = ContextCompat.getColor(getContext(), R.color.text_secondary);
        AppCompatTextView titleView = new AppCompatTextView(getContext());
        titleView.setTextColor(primary);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(lyric.getTitle());
        contentLayout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        List<String> sentences = lyric.getSentences();
        // With no sentence list, only the title is shown.
        if (sentences == null) {
            return;
        }
        // Characters still to highlight, taken from each sentence in order.
        int remaining = count;
        for (String sentence : sentences) {
            // A null sentence still gets an empty row, which takes nothing from the count.
            String text = sentence == null ? "" : sentence;
            AppCompatTextView lineView = new AppCompatTextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) UiUtil.dp2px(12);
            lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            lineView.setGravity(Gravity.CENTER);
            // Any negative count, not only -1, shows every row fully in the primary colour.
            if (count < 0) {
                lineView.setTextColor(primary);
                lineView.setText(text);
            } else {
                // Clamped to 0..length of this sentence. Example: count 5 over sentences of 3 and
                // 4 characters highlights all 3 of the first, leaving 2, then 2 of the second,
                // leaving 0.
                int highlighted = Math.max(0, Math.min(remaining, text.length()));
                remaining -= highlighted;
                SpannableString span = new SpannableString(text);
                span.setSpan(new ForegroundColorSpan(primary), 0, highlighted, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(secondary), highlighted, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                lineView.setText(span);
            }
            contentLayout.addView(lineView, params);
        }
    }
}
