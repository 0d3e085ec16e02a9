// Stand-in for the AndroidPicker WheelPicker library com.github.gzuliyujiang.wheelpicker (not served): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of options, one selected: tapping a row selects it. The selected row uses the selected text
 * colour, over the curtain colour when the curtain is on, between indicator lines when they are on.
 */
public class OptionWheelLayout extends LinearLayout {
    private final LinearLayout rows;
    private final ScrollView scroll;
    private final List<Object> data = new ArrayList<>();
    private int position;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private boolean indicatorEnabled = true;
    private boolean curtainEnabled;
    private int curtainColor = 0x11000000;
    private final int rowHeight;

    public OptionWheelLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        // Options sit in a ScrollView five 44dp rows tall, and only a tap selects one, while the
        // library's OptionWheelLayout shows them on a WheelView, where scrolling selects the item
        // that comes to rest in the centre.
        scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scroll.addView(rows, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * 5));
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) data.addAll(items);
        if (position >= data.size()) position = 0;
        rebuild();
    }

    public void setDefaultPosition(int position) {
        this.position = position >= 0 && position < data.size() ? position : 0;
        refresh();
        scrollToSelected();
    }

    public int getCurrentPosition() {
        return position;
    }

    public Object getCurrentItem() {
        return position < data.size() ? data.get(position) : null;
    }

    public void setIndicatorEnabled(boolean enabled) {
        this.indicatorEnabled = enabled;
        refresh();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        refresh();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        refresh();
    }

    public void setCurtainEnabled(boolean enabled) {
        this.curtainEnabled = enabled;
        refresh();
    }

    public void setCurtainColor(int color) {
        this.curtainColor = color;
        refresh();
    }

    private void rebuild() {
        rows.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setText(String.valueOf(data.get(i)));
            row.setOnClickListener(v -> {
                position = index;
                refresh();
            });
            rows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            boolean selected = i == position;
            row.setTextColor(selected ? selectedTextColor : textColor);
            row.setBackgroundColor(selected && curtainEnabled ? curtainColor : Color.TRANSPARENT);
            row.setSelected(selected);
            // The indicator here is only the row's activated state, with no lines drawn, while the
            // library's WheelView draws indicator lines around the centred item.
            row.setActivated(selected && indicatorEnabled);
        }
    }

    private void scrollToSelected() {
        final int y = Math.max(0, (position - 2) * rowHeight);
        scroll.post(() -> scroll.scrollTo(0, y));
    }

    /** The row view of an option (for tests and accessibility). */
    public View getRowView(int index) {
        return rows.getChildAt(index);
    }
}
