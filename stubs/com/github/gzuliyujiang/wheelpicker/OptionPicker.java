// Stand-in for the AndroidPicker WheelPicker library com.github.gzuliyujiang.wheelpicker (not served): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.util.List;

/**
 * A bottom dialog to pick one option: header (cancel, title, ok), a line, the option list. Ok reports the
 * selected position and item to the listener and closes; cancel closes.
 * Obfuscated fields as the app uses them: d header, e cancel, f title, g ok, h top line, j wheel, k listener.
 */
public class OptionPicker extends Dialog {
    public final LinearLayout d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final View h;
    public final OptionWheelLayout j;
    public OnOptionPickedListener k;

    public OptionPicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        d = new LinearLayout(activity);
        d.setOrientation(LinearLayout.HORIZONTAL);
        d.setGravity(Gravity.CENTER_VERTICAL);
        e = new TextView(activity);
        e.setText(android.R.string.cancel);
        e.setPadding(pad, pad, pad, pad);
        f = new TextView(activity);
        f.setGravity(Gravity.CENTER);
        g = new TextView(activity);
        g.setText(android.R.string.ok);
        g.setPadding(pad, pad, pad, pad);
        d.addView(e, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        d.addView(f, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        d.addView(g, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(d, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        h = new View(activity);
        h.setBackgroundColor(0xFFDDDDDD);
        root.addView(h, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(activity, 1) / 2)));

        j = new OptionWheelLayout(activity);
        root.addView(j, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        e.setOnClickListener(v -> dismiss());
        g.setOnClickListener(v -> {
            if (k != null) k.onOptionPicked(j.getCurrentPosition(), j.getCurrentItem());
            dismiss();
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Activity a, int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, a.getResources().getDisplayMetrics());
    }

    public void setData(List<?> data) {
        j.setData(data);
    }

    /** Same as setData. */
    public void g(List<?> data) {
        setData(data);
    }

    public void setDefaultPosition(int position) {
        j.setDefaultPosition(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.k = listener;
    }

    public LinearLayout getHeaderView() {
        return d;
    }

    public TextView getCancelView() {
        return e;
    }

    public TextView getTitleView() {
        return f;
    }

    public TextView getOkView() {
        return g;
    }

    public View getTopLineView() {
        return h;
    }

    public OptionWheelLayout getWheelLayout() {
        return j;
    }
}
