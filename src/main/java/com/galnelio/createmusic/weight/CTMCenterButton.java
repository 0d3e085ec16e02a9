/*
 * Wraps one centered CTMSubmitButton in a FrameLayout and, when XML attributes are given, sets its
 * text, size, colors, compound drawables and background from the attrsGroupB styleable. The text
 * color always becomes a state list that includes a pressed variant. When the supplied color gives
 * no distinct pressed color, the pressed color is the normal color with its alpha cut to 70%.
 * getText and setText pass straight through to the inner button.
 */
package com.galnelio.createmusic.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;

//带中心图的按钮
public class CTMCenterButton extends FrameLayout implements Submit {
    /**
     * The only child of the frame, created and added in the constructor; the text accessors below
     * read and write it.
     */
    public final CTMSubmitButton textView;

    public CTMCenterButton(@NonNull Context context) {
        this(context, null);
    }

    public CTMCenterButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTMCenterButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Null attrs keep the inner button from reading the XML itself, so everything below is
        // copied over explicitly from this view's typed array.
        textView = new CTMSubmitButton(context, null, defStyleAttr);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(false);
        // When built from code with no attributes, the inner button keeps its own defaults and is
        // only centered.
        if (null != attrs) {
            // The numeric indexes below are positions in attrsGroupB in its declared order, not
            // attribute ids.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrsGroupB);
            textView.setText(typedArray.getText(2));
            // The size is applied as raw pixels, with a fallback of 15 px when the attribute is
            // absent.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(0, 15));
            ColorStateList textColor = typedArray.getColorStateList(1);
            if (null != textColor) {
                int defaultColor = textColor.getDefaultColor();

                // 透明度
                int a = defaultColor >> 24 & 0xff;
                // 红色的 = 红色值
                int r = defaultColor >> 16 & 0xff;
                // 绿色的 = 绿色值
                int g = defaultColor >> 8 & 0xff;
                // 蓝色的 = 蓝色值
                int b = defaultColor & 0xff;

                int normal = textColor.getDefaultColor();
                int pressed = textColor.getColorForState(new int[]{android.R.attr.state_pressed}, 0);

                // Equal colors mean the list gives no distinct pressed color. For example, default
                // 0xFF336699 gives a = 255, so alpha becomes (int) 178.5 = 178 (0xB2) and pressed
                // = 0xB2336699.
                if (normal == pressed) {
                    int alpha = (int) (a * 0.7F);
                    pressed = Color.argb(alpha, r, g, b);
                }

                // Each lookup falls back to the second argument only when no spec in the supplied
                // list matches. notCheckable falls back to pressed rather than normal.
                int enabled = textColor.getColorForState(new int[]{android.R.attr.state_enabled}, normal);
                int notCheckable = textColor.getColorForState(new int[]{-android.R.attr.state_checkable}, pressed);
                int checked = textColor.getColorForState(new int[]{android.R.attr.state_checked}, normal);
                int selected = textColor.getColorForState(new int[]{android.R.attr.state_selected}, normal);
                int unSelected = textColor.getColorForState(new int[]{-android.R.attr.state_selected}, normal);
                // ColorStateList uses the first spec that matches the view's state, so pressed
                // wins over selected, enabled and the rest. The trailing empty spec is a catch-all
                // that makes normal the final fallback.
                int[][] states = {
                        {android.R.attr.state_pressed},
                        {android.R.attr.state_selected},
                        {android.R.attr.state_enabled},
                        {-android.R.attr.state_checkable},
                        {android.R.attr.state_checked},
                        {-android.R.attr.state_selected},
                        new int[0]
                };
                // This array must stay index-aligned with the states array above.
                int[] color = {pressed, selected, enabled, notCheckable, checked, unSelected, normal};
                ColorStateList colorStateList = new ColorStateList(states, color);

                textView.setTextColor(colorStateList);
            } else {
                // A plain color, or black if the attribute is absent. The same 70% alpha rule
                // below always produces the pressed color.
                int color = typedArray.getColor(1, Color.BLACK);
                // 透明度
                int a = color >> 24 & 0xff;
                // 红色的 = 红色值
                int r = color >> 16 & 0xff;
                // 绿色的 = 绿色值
                int g = color >> 8 & 0xff;
                // 蓝色的 = 蓝色值
                int b = color & 0xff;
                int pressed = Color.argb((int) (a * 0.7F), r, g, b);
                int normal = color;
                int[][] states = {
                        {android.R.attr.state_pressed},
                        new int[0]
                };
                int[] colors = {pressed, normal};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                textView.setTextColor(colorStateList);
            }
            // Indexes 6, 3, 7 and 4 map to left, top, right and bottom. A missing attribute yields
            // null and leaves that side empty.
            textView.setCompoundDrawablesWithIntrinsicBounds(typedArray.getDrawable(6),
                    typedArray.getDrawable(3),
                    typedArray.getDrawable(7),
                    typedArray.getDrawable(4));
            textView.setCompoundDrawablePadding(typedArray.getDimensionPixelSize(5, 0));
            typedArray.getDimension(9, 13);
            Drawable bg = typedArray.getDrawable(8);
            // The drawable at index 8 is handed to the inner button and may be null when the
            // attribute is absent.
            textView.setDrawable(bg);
            // Recycled after the last read; the typed array must not be touched after this.
            typedArray.recycle();
        }

        // WRAP_CONTENT with CENTER gravity keeps the button in the middle of the frame whatever
        // size the frame is given.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(textView, layoutParams);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(CharSequence text) {
        this.textView.setText(text);
    }

    public CTMSubmitButton getTextView() {
        return textView;
    }
}
