/*
 * Shows saved search terms as clickable chips in a wrapping flex container, read from a single
 * comma-separated preference under key_search_history. refreshHistory rebuilds the chips from that
 * value and hides the whole view when nothing is stored. It runs once on construction and again
 * after the user confirms clearing the history, so code that saves terms elsewhere must call it to
 * show them. A chip tap hands its term to an optional listener, and the delete icon asks for
 * confirmation before removing the preference.
 */
package com.galnelio.createmusic.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMAlert;
import com.google.android.flexbox.FlexboxLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchHistoryView extends FrameLayout {
    public final FlexboxLayout historyContainer;
    public OnClickTextListener textClickListener;

    public SearchHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public SearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_history, this);
        View deleteHistoryView = root.findViewById(R.id.view_delete_search_history);
        // Nothing is removed until the alert's confirm callback runs; the alert only sets title,
        // message and confirm text before it is shown.
        deleteHistoryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CTMAlert warnAlert = new CTMAlert(getContext());
                warnAlert.title = "删除搜索历史";
                warnAlert.message = "确定要删除搜索历史吗？";
                warnAlert.confirmText = "删除";
                warnAlert.confirmListener = new CTMAlert.OnClickConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MobclickAgent.onEvent(getContext(), "communitySearchDeleteHistory");
                        // apply updates the in-memory SharedPreferences immediately and writes to
                        // disk later, so the refresh right after it finds the key already removed
                        // when it reads these preferences.
                        CTMPreference.getPreferences().edit().remove("key_search_history").apply();
                        refreshHistory();
                    }
                };
                warnAlert.show();
            }
        });
        // The container is looked up before the first refreshHistory call because, when any
        // history exists, refreshHistory adds chips to it.
        historyContainer = root.findViewById(R.id.layout_history_container);
        refreshHistory();
    }

    public final void refreshHistory() {
        // A missing key yields "", which split turns into a single empty element.
        String history = CTMPreference.getString2("key_search_history", "");
        // Example: "piano,lofi" gives two terms. Trailing empty strings are dropped, so "piano,"
        // gives one term, but an inner gap such as "a,,b" keeps an empty element, and a term saved
        // twice gets two chips.
        String[] dataArray = history.split(",");
        ArrayList<String> data = new ArrayList<>(Arrays.asList(dataArray));
        // Converts the single empty element from a missing or empty preference into an empty list,
        // so the view is hidden below.
        if (data.size() == 1 && data.get(0).equals("")) {
            data.clear();
        }
        if (ObjectUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Existing chips are cleared first, so a refresh shows each saved term once.
        historyContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // text is a final copy taken in each iteration, so each chip's click listener reports
            // its own term.
            final String text = data.get(i);
            AppCompatTextView textView = new AppCompatTextView(getContext());
            textView.setText(text);
            textView.setBackgroundResource(R.drawable.bg_search_history_item);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_home_hot_tab_bottom_color_selected));
            // setTextSize with one argument uses sp units, so 12 scales with the user's font
            // setting.
            textView.setTextSize(12);
            textView.setPadding(
                    (int) UiUtil.dpToPx(12),
                    (int) UiUtil.dpToPx(5),
                    (int) UiUtil.dpToPx(12),
                    (int) UiUtil.dpToPx(5)
            );
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Every chip, including the first in each row, gets a 10 dp left margin and a 20 dp
            // top margin.
            params.leftMargin = (int) UiUtil.dpToPx(10);
            params.topMargin = (int) UiUtil.dpToPx(20);
            textView.setLayoutParams(params);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textClickListener != null) {
                        textClickListener.onTextClick(text);
                    }
                }
            });
            historyContainer.addView(textView);
        }
    }

    /**
     * Replaces any earlier listener; with none set, chip taps do nothing.
     */
    public void setOnClickTextListener(OnClickTextListener listener) {
        this.textClickListener = listener;
    }

    public interface OnClickTextListener {
        void onTextClick(String text);
    }
}
