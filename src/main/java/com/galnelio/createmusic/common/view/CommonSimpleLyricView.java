/*
 * Renders a lyric as a vertical stack of text rows on a padded rounded background, optionally
 * headed by its title, and cuts it off after maxLines sentences with a "...." row. The fields
 * maxLines and showTitle are read only while setLyric builds the rows, so they must be set before
 * that call to take effect.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.utils.UiUtil;

// 用于显示指定行数的歌词
public class CommonSimpleLyricView extends LinearLayout {
    /**
     * Defaults to 4. A lyric with more sentences than this shows this many rows plus one "...."
     * row.
     */
    public int maxLines; // 最多显示的行数
    public boolean showTitle; // 是否显示标题

    public CommonSimpleLyricView(Context context) {
        this(context, null);
    }

    public CommonSimpleLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSimpleLyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLines = 4;
        showTitle = false;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.corner_common_input);
        setPadding((int) UiUtil.dpToPx(12), (int) UiUtil.dpToPx(8), (int) UiUtil.dpToPx(12), (int) UiUtil.dpToPx(8));
    }

    /**
     * Removes every child first, so each call replaces the rows rather than adding to them. With
     * maxLines 4 and six sentences, rows 0-3 show sentences, row 4 shows "...." and the loop
     * stops, giving five rows. With exactly four sentences no "...." row appears.
     */
    public void setLyric(LyricModel lyric) {
        removeAllViews();
        if (showTitle) {
            AppCompatTextView titleTextView = new AppCompatTextView(getContext());
            titleTextView.setTextSize(14);
            titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_heavy));
            titleTextView.setText(lyric.getTitle());
            addView(titleTextView);
        }
        for (int i = 0; i < lyric.getSentences().size(); i++) {
            AppCompatTextView textView = new AppCompatTextView(getContext());
            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_weight));
            // The row is added before its text and margin are set because addView attaches the
            // LinearLayout.LayoutParams that the casts below modify.
            addView(textView);
            // The "...." row breaks out before any margin is set, so it keeps a zero top margin.
            if (i >= maxLines) {
                textView.setText("....");
                break;
            }
            if (i < maxLines) {
                textView.setText(lyric.getSentences().get(i));
            }
            // The first sentence sits 8dp below the title, or flush at the top when there is no
            // title. Later rows are spaced 4dp apart.
            if (showTitle) {
                if (i == 0) {
                    ((LinearLayout.LayoutParams) textView.getLayoutParams()).topMargin = (int) UiUtil.dpToPx(8);
                } else {
                    ((LinearLayout.LayoutParams) textView.getLayoutParams()).topMargin = (int) UiUtil.dpToPx(4);
                }
            } else {
                if (i == 0) {
                    ((LinearLayout.LayoutParams) textView.getLayoutParams()).topMargin = (int) UiUtil.dpToPx(0);
                } else {
                    ((LinearLayout.LayoutParams) textView.getLayoutParams()).topMargin = (int) UiUtil.dpToPx(4);
                }
            }
        }
    }

    /**
     * Affects only the next setLyric call; rows already built are left as they are.
     */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }


}
