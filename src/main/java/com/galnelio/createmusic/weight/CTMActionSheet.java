/*
 * Bottom action sheet dialog built entirely in code. A Builder collects a title, items and a
 * listener, then showSheet creates the sheet, fills its style attributes from defaults or a theme,
 * and calls show. Every show call rebuilds the vertical content layout: a title block, separators,
 * one button per item and a trailing cancel row, with corner rounding chosen by position. The
 * dismissed flag tracks visibility: show proceeds only while it is true, and dismiss sets it
 * before a slide-down fade that closes the window when it ends. Clicks give the listener the
 * item's index and model, except cancel, which only dismisses.
 */
package com.galnelio.createmusic.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.CTMActionSheet.ItemModel.ItemType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every item button, telling items apart by view id and tag.
 */
public class CTMActionSheet extends Dialog implements View.OnClickListener {
    public Activity activity;
    public String title;
    /**
     * Items shown as buttons, in order. show appends the cancel row here, and each button's id is
     * its index in this list.
     */
    public ArrayList<ItemModel> items;
    public String cancelText;
    public boolean showCancel;
    /**
     * Vertical container holding every row. showSheet creates it, each show clears and refills it,
     * and dismiss animates it out.
     */
    public LinearLayout contentLayout;
    public Attributes attributes;
    public IActionSheetListener listener;
    /**
     * True while the sheet is not showing. It defaults to false, and show returns early unless it
     * is true, so a sheet made with the constructor alone stays hidden until this is set.
     */
    public boolean dismissed;
    /**
     * Passed to each item button's setAllCaps.
     */
    public boolean allCaps;

    /**
     * Collects sheet settings. Nothing appears until showSheet, which creates a new sheet on each
     * call.
     */
    public static class Builder {
        public final Activity activity;
        public String title;
        public ArrayList<ItemModel> items;
        public IActionSheetListener listener;
        /**
         * Style resource read through the attrsGroupA styleable; a value of 0 or less skips the
         * theme lookup and keeps the built-in defaults.
         */
        public int themeResId;
        public boolean allCaps = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }


        /**
         * Copies the list so later changes by the caller don't reach the builder; null clears the
         * items.
         */
        public final void setItems(@Nullable List<ItemModel> items) {
            this.items = items == null ? null : new ArrayList<>(items);
        }



        /**
         * The loop variable is a CharSequence, so the CharSequence constructor runs and no icon is
         * set. A null array leaves the current items unchanged.
         */
        public final void setItemsArray(@Nullable CharSequence ... items) {
            if (items != null) {
                this.items = new ArrayList<>();
                for( CharSequence e : items) {
                    this.items.add(new ItemModel(e));
                }
            }
        }


        /**
         * Builds and shows a fresh sheet from the builder's settings. Attributes must be complete
         * before show runs, because show and DrawableSelector read them.
         */
        public final void showSheet() {
            int themeResId = this.themeResId;
            Activity activity = this.activity;
            // This sheet is new, so its attributes are still null and the defaults below are
            // always built.
            CTMActionSheet dialog = new CTMActionSheet(activity);
            dialog.cancelText = "取消";
            dialog.showCancel = true;
            // Marks the sheet as not showing so that show lets it through.
            dialog.dismissed = true;
            dialog.allCaps = true;
            dialog.activity = activity;
            // Must be requested before show() adds content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            if (dialog.attributes == null) {
                Attributes attributes = new Attributes();
                // context must be set before the dpToPx and spToPx calls below, which read display
                // metrics through it.
                attributes.context = activity;
                attributes.backgroundColor = ContextCompat.getColor(activity, R.color.color_242A30);
                attributes.pressedBackgroundColor = ContextCompat.getColor(activity, R.color.color_242A30);
                attributes.titleColor = Color.GRAY;
                attributes.cancelTextColor = ContextCompat.getColor(activity, R.color.color_E2E2E2);
                attributes.itemTextColor = ContextCompat.getColor(activity, R.color.color_E2E2E2);
                attributes.highlightTextColor = ContextCompat.getColor(activity, R.color.color_FF2442);
                attributes.pressedTextColor = ContextCompat.getColor(activity, R.color.color_E2E2E2);
                attributes.titleTextSize = attributes.spToPx(16);    // 标题文字大小
                attributes.messageTextSize = attributes.spToPx(14);
                attributes.cancelTextSize = attributes.spToPx(16);    // 取消文字大小
                attributes.itemTextSize = attributes.spToPx(16);    // 默认item文字大小
                attributes.highlightTextSize = attributes.spToPx(16);    // 高亮item文字大小
                // At density 2.75, 55dp gives 55 × 2.75 + 0.5 = 151.75, truncated to 151 px.
                attributes.itemHeight = attributes.dpToPx(55);            // item的高度
                attributes.cancelMarginTop = attributes.dpToPx(10);        // 取消按钮的顶部间距
                attributes.cornerRadius = attributes.dpToPx(8);            // 圆角
                attributes.contentPadding = attributes.dpToPx(10);
                if (themeResId <= 0) {
                    Attributes attrs = dialog.attributes;
                    if (attrs != null) {
                        attributes = attrs;
                    }
                } else {
                    // Each theme value falls back to the default just computed when the style
                    // doesn't define it. The numbers are indexes into the attrsGroupA array.
                    TypedArray a = activity.obtainStyledAttributes(themeResId, R.styleable.attrsGroupA);
                    attributes.backgroundColor =
                            a.getColor(0, attributes.backgroundColor);
                    attributes.pressedBackgroundColor =
                            a.getColor(5, attributes.pressedBackgroundColor);
                    attributes.titleColor =
                            a.getColor(12, attributes.titleColor);
                    attributes.cancelTextColor =
                            a.getColor(2, attributes.cancelTextColor);
                    attributes.itemTextColor =
                            a.getColor(7, attributes.itemTextColor);
                    attributes.highlightTextColor =
                            a.getColor(14, attributes.highlightTextColor);
                    attributes.pressedTextColor =
                            a.getColor(4, attributes.pressedTextColor);
                    attributes.titleTextSize =
                            a.getDimensionPixelSize(13, attributes.titleTextSize);
                    attributes.messageTextSize =
                            a.getDimensionPixelSize(11, attributes.messageTextSize);
                    attributes.cancelTextSize =
                            a.getDimensionPixelSize(3, attributes.cancelTextSize);
                    attributes.itemTextSize =
                            a.getDimensionPixelSize(8, attributes.itemTextSize);
                    attributes.highlightTextSize =
                            a.getDimensionPixelSize(15, attributes.highlightTextSize);
                    // getDimension returns a float that this cast truncates, while the text sizes
                    // above use getDimensionPixelSize, which rounds.
                    attributes.itemHeight =
                            (int) a.getDimension(6, attributes.itemHeight);
                    attributes.cancelMarginTop =
                            (int) a.getDimension(1, attributes.cancelMarginTop);
                    attributes.cornerRadius =
                            (int) a.getDimension(10, attributes.cornerRadius);
                    attributes.contentPadding =
                            (int) a.getDimension(9, attributes.contentPadding);
                    // Releases the TypedArray after the last read, so no value may be read from it
                    // after this.
                    a.recycle();
                }
                dialog.attributes = attributes;
            }
            // Created once per sheet; show clears and reuses it on each call.
            LinearLayout contentLayout = new LinearLayout(activity);
            contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            dialog.contentLayout = contentLayout;
            // Slides the layout up from one full height of its own to its resting place over 100
            // ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            animation.setDuration(100L);
            dialog.contentLayout.startAnimation(animation);
            dialog.title = this.title;
            // A second copy, so the cancel row that show appends never lands in the builder's
            // list, and a later showSheet from the same builder starts clean.
            dialog.items = this.items == null ? null : new ArrayList<>(this.items);
            dialog.cancelText = "取消";
            dialog.showCancel = true;
            dialog.listener = this.listener;
            // Replaces the true set earlier with the builder's choice.
            dialog.allCaps = this.allCaps;
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }

    }

    /**
     * which is the clicked button's id, equal to the item's index in items. Cancel rows never
     * reach this listener.
     */
    public interface IActionSheetListener {
        void onItemClick2(int which, ItemModel item);
    }

    /**
     * Colors are ARGB ints and sizes are pixels. Text sizes are applied with COMPLEX_UNIT_PX, so
     * they are not scaled a second time.
     */
    public static class Attributes {
        public int backgroundColor;
        public int pressedBackgroundColor;

        public int titleColor;
        public int cancelTextColor;
        public int itemTextColor;
        public int highlightTextColor;

        public int messageTextSize;

        public int titleTextSize;
        public int cancelTextSize;
        public int itemTextSize;
        public int highlightTextSize;
        public int itemHeight;
        public int cancelMarginTop;
        public int cornerRadius;
        public int contentPadding;
        public int pressedTextColor;
        /**
         * Source of display metrics for dpToPx and spToPx; must be set before either is called.
         */
        public Context context;

        /**
         * Rounds to the nearest pixel by adding 0.5 before the int cast; for example, 10dp at
         * density 2.75 is 27.5 + 0.5 = 28 px.
         */
        public final int dpToPx(int dp) {
            return ((int) ((float) (dp) * context.getResources().getDisplayMetrics().density + 0.5f));
        }

        /**
         * Uses scaledDensity, so the result follows the user's font size setting as well as screen
         * density.
         */
        public final int spToPx(float sp) {
            return ((int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        }
    }

    /**
     * Sets nothing beyond Dialog. activity, attributes, contentLayout and dismissed must be set,
     * as showSheet does, before show can build anything.
     */
    public CTMActionSheet(@NonNull Context context) {
        super(context);
    }

    /**
     * Same rounding as Attributes.dpToPx, but it reads metrics through activity, so activity must
     * be set first.
     */
    public final int dpToPx(int dp) {
        return ((int) ((float) (dp) * activity.getResources().getDisplayMetrics().density + 0.5f));
    }


    /**
     * Rebuilds every row from the current fields on each call, then sizes the window and shows it.
     */
    @Override
    public void show() {
        if (!dismissed) {
            return;
        }
        // Removes rows from an earlier show so they are not added twice.
        contentLayout.removeAllViews();
        contentLayout.setPadding(attributes.contentPadding, attributes.contentPadding, attributes.contentPadding, attributes.contentPadding);
        // 动态创建一个 Drawable 工具类，后续给按钮和标题的背景用
        DrawableSelector drawableSelector = new DrawableSelector(attributes.cornerRadius);
        // Counts the rounded positions: the title plus the items present now. The count is taken
        // before the cancel row is appended, so cancel stays out of the top/middle/bottom rounding
        // and gets its own fully rounded background.
        int elementCount = 0;
        if (!TextUtils.isEmpty(title)) {
            elementCount++;
        }
        if (items != null) {
            elementCount += items.size();
        }
        // A cancel row is added only when cancelText is non-empty and showCancel is set.
        if (!TextUtils.isEmpty(cancelText) && showCancel) {
            if (items == null) {
                items = new ArrayList<>();
            }
            // This appends to the dialog's own copy of the list, so each further show() of this
            // dialog adds one more cancel row.
            items.add(new ItemModel(cancelText, ItemType.Cancel));
        }
        if (!TextUtils.isEmpty(title)) {
            LinearLayout headLayout = new LinearLayout(activity);
            headLayout.setOrientation(LinearLayout.VERTICAL);

            headLayout.setMinimumHeight(attributes.itemHeight);
            // The title is always the first child: with other counted rows it gets top-only
            // rounding, and with no items it is rounded on all corners.
            headLayout.setBackground(DrawableSelector.forPosition(
                    drawableSelector,
                    elementCount,
                    contentLayout.getChildCount()));
            TextView tvTitle = new TextView(activity);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.titleTextSize);
            tvTitle.setTextColor(attributes.titleColor);
            LinearLayout.LayoutParams titleContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleContentParams.weight = 1;
            titleContentParams.setMargins(dpToPx(8), dpToPx(4), dpToPx(8), 0);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setLayoutParams(titleContentParams);
            tvTitle.setText(title);
            headLayout.addView(tvTitle);

            if (!TextUtils.isEmpty(null)) {
                TextView tvMessage = new TextView(activity);
                tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.messageTextSize);
                tvMessage.setTextColor(attributes.titleColor);
                LinearLayout.LayoutParams tvMessageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvMessageParams.weight = 1;
                tvMessageParams.setMargins(dpToPx(8), dpToPx(10), dpToPx(8), dpToPx(10));
                tvMessage.setGravity(Gravity.CENTER);
                tvMessage.setLayoutParams(tvMessageParams);
                tvMessage.setText(null);
                headLayout.addView(tvMessage);
            }
            contentLayout.addView(headLayout);
        }
        // 创建一条细线
        int childCount = contentLayout.getChildCount();
        // childCount is 1 when a title was added and 0 otherwise. It offsets each item's position
        // below, and a separator is added only under a title.
        if (childCount > 0) {
            View v = new View(activity);
            v.setBackgroundColor(Color.parseColor("#2E3135"));
            // Height 1 is in raw pixels, not dp.
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            contentLayout.addView(v);
        }

        // 添加子项
        if (items != null && items.size() > 0) {
            // 每一项的点击事件
            for (int i = 0; i < items.size(); i++) {
                Button btnItem = new Button(activity);
                // The id is the index in items, which onClick passes on as which.
                btnItem.setId(i);
                btnItem.setAllCaps(allCaps);
                btnItem.setOnClickListener(this);
                ItemModel item = items.get(i);
                btnItem.setTag(item);
                // For example, with a title and two items, elementCount is 3 and childCount is 1.
                // Items 0 and 1 get positions 1 and 2, so the first has square corners and the
                // second bottom-only rounding.
                btnItem.setBackground(
                        ItemType.Cancel == item.type ?
                                drawableSelector.createStateDrawable(drawableSelector.allRadii) :
                                DrawableSelector.forPosition(drawableSelector, elementCount, i + childCount));
                LinearLayout.LayoutParams btnItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, attributes.itemHeight);

                CharSequence cs = item.text;
                // 0 means no icon. The String constructor of ItemModel sets one, and the other
                // constructors leave it at 0.
                int sourceId = item.iconRes;
                if (sourceId != 0) {
                    Drawable drawable = ContextCompat.getDrawable(activity, sourceId);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(cs);
                    if (drawable != null) {
                        // ImageSpan draws the drawable at its bounds, so the bounds are set to its
                        // intrinsic size first.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        // For text "Save" (length 4), the two spaces land at indexes 4 and 5. The
                        // icon replaces the second space and the first stays as a gap after the
                        // text.
                        int start = ssb.length();

                        ssb.append(" ").append(" ");

                        int end = start + 2;
                        ssb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    btnItem.setText(ssb);
                } else {
                    btnItem.setText(cs);
                }

                // Chooses text colors and size by item type; the Cancel case also puts
                // cancelMarginTop above the row.
                switch (item.type) {
                    // The not-pressed state is listed first, and ColorStateList uses the first
                    // matching entry, so each pair maps released and pressed to the two colors in
                    // order.
                    case ItemType.Highlighted: {
                        int[][] states = new int[][]{
                                {-android.R.attr.state_pressed}, // 未按下
                                {android.R.attr.state_pressed}   // 按下
                        };
                        int[] colors = new int[]{
                                attributes.highlightTextColor,
                                ContextCompat.getColor(getContext(), R.color.color_FF2442)
                        };
                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        btnItem.setTextColor(colorStateList);
                        btnItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.highlightTextSize);
                    }
                    break;
                    case ItemType.Cancel: {
                        int[][] states = new int[][]{
                                {-android.R.attr.state_pressed}, // 未按下
                                {android.R.attr.state_pressed}   // 按下
                        };
                        int[] colors = new int[]{
                                attributes.cancelTextColor,
                                attributes.pressedTextColor
                        };
                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        btnItem.setTextColor(colorStateList);
                        btnItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.cancelTextSize);
                        btnItemParams.setMargins(0, attributes.cancelMarginTop, 0, 0);
                    }
                    break;
                    case ItemType.Default: {
                        int[][] states = new int[][]{
                                {-android.R.attr.state_pressed}, // 未按下
                                {android.R.attr.state_pressed}   // 按下
                        };
                        int[] colors = new int[]{
                                attributes.itemTextColor,
                                attributes.pressedTextColor
                        };
                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        btnItem.setTextColor(colorStateList);
                        btnItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.itemTextSize);
                    }
                    break;
                }
                btnItem.setLayoutParams(btnItemParams);
                contentLayout.addView(btnItem);

                // Adds a separator after every row except the cancel row and the last regular row
                // before it. For example, with three items plus cancel (size 4), index 2 is
                // skipped because 4 − 1 − 1 = 2, and index 3 is skipped because it is cancel.
                if (i != (items.size() - 1) - (TextUtils.isEmpty(cancelText) ? 0 : 1) && item.type != ItemType.Cancel) {
                    View v = new View(activity);
                    v.setBackgroundColor(Color.parseColor("#2E3135"));
                    v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    contentLayout.addView(v);
                }
            }
        }

        ViewGroup.LayoutParams contentParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Called on every show with the same layout object.
        setContentView(contentLayout, contentParams);
        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams windowsLayoutParams = dialogWindow.getAttributes();
            windowsLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowsLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width and bottom gravity place the sheet along the screen's lower edge. The
            // transparent window background lets the rounded row corners show.
            windowsLayoutParams.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(windowsLayoutParams);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Cleared only once the content is built, just before the window is shown.
        dismissed = false;
        super.show();
    }

    // 工具类
    public class DrawableSelector {
        // 八个参数分别对应：左上X, 左上Y, 右上X, 右上Y, 右下X, 右下Y, 左下X, 左下Y
        public final float[] zeroRadii = {0, 0, 0, 0, 0, 0, 0, 0};
        /**
         * allRadii rounds all four corners, and topRadii and bottomRadii round only the top or
         * bottom two. Each uses two values per corner, as GradientDrawable.setCornerRadii expects.
         */
        public final float[] allRadii;
        public final float[] topRadii;
        public final float[] bottomRadii;

        public DrawableSelector(float cornerRadius) {
            allRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            topRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
            bottomRadii = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        }

        /**
         * 创建对应各个按钮位置的背景色
         */
        public static StateListDrawable forPosition(DrawableSelector selector, int count, int pos) {
            // A count of 1 is checked before position, so a lone row is fully rounded even at
            // position 0. For a count of 3, positions 0, 1 and 2 give top, square and bottom.
            if (count == 1) {
                return selector.createStateDrawable(selector.allRadii);
            } else if (pos == 0) {
                return selector.createStateDrawable(selector.topRadii);
            } else if (pos == count - 1) {
                return selector.createStateDrawable(selector.bottomRadii);
            } else {
                return selector.createStateDrawable(selector.zeroRadii);
            }
        }

        /**
         * Reads the enclosing sheet's current attributes, so attributes must be set before this is
         * called.
         */
        public final StateListDrawable createStateDrawable(float[] cornerRadii) {

            // 普通状态时的背景色
            GradientDrawable defaultDrawable = new GradientDrawable();
            defaultDrawable.setShape(GradientDrawable.RECTANGLE);
            defaultDrawable.setColor(attributes.backgroundColor);
            defaultDrawable.setCornerRadii(cornerRadii);

            // 按下时的背景色
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setShape(GradientDrawable.RECTANGLE);
            pressedDrawable.setColor(attributes.pressedBackgroundColor);
            pressedDrawable.setCornerRadii(cornerRadii);

            // 组合所有状态的背景
            StateListDrawable stateListDrawable = new StateListDrawable();
            int stateActivated = android.R.attr.state_pressed;
            // The pressed entry comes before the wildcard because StateListDrawable uses the first
            // entry whose states match, and WILD_CARD matches every state.
            stateListDrawable.addState(new int[]{stateActivated}, pressedDrawable);
            stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable);

            return stateListDrawable;
        }
    }

    /**
     * Text and type are fixed at construction. iconRes can still change and is read when show
     * builds the button.
     */
    public static class ItemModel {
        public final @ItemType
        int type;
        public final CharSequence text;
        public int iconRes;

        /**
         * Sets no icon; show uses this one for the cancel row.
         */
        public ItemModel(String text, @ItemType int type) {
            this.text = text;
            this.type = type;
        }

        /**
         * Unlike the CharSequence constructor, this one sets an arrow icon. Which one runs depends
         * on the argument's static type, so a String literal picks this one.
         */
        public ItemModel(String text) {
            this.type = ItemType.Default;
            this.text = text;
            iconRes = R.drawable.svg_ic_action_arrow_back;
        }
        public ItemModel(CharSequence text) {
            this.type = ItemType.Default;
            this.text = text;
        }

        /**
         * With SOURCE retention the annotation only guides lint checks on int arguments and is
         * absent at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({ItemType.Default, ItemType.Highlighted, ItemType.Cancel})
        public @interface ItemType {
            int Default = 0;    // 普通item
            int Highlighted = 1;// 高亮item
            int Cancel = 2;     // 取消按钮
        }
    }

    /**
     * dismissed is set at once so repeat calls during the 100 ms exit animation return early. The
     * window itself closes only when the animation ends.
     */
    @Override
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;

        if (contentLayout != null) {
            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
            AlphaAnimation aa = new AlphaAnimation(1.0F, 0.0F);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(ta);
            set.addAnimation(aa);
            // fillAfter holds the layout in its faded, moved-down state until the window closes,
            // so it does not jump back into place.
            set.setFillAfter(true);
            set.setDuration(100L);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Calls Dialog.dismiss directly; this override would return early because
                    // dismissed is already true.
                    CTMActionSheet.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            contentLayout.startAnimation(set);
        }
    }

    /**
     * Hides the activity's soft keyboard when the sheet attaches, using the focused view's window
     * token. If nothing has focus, it does nothing.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needs activity to be non-null, as showSheet sets it.
        InputMethodManager InputManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (InputManager.isActive()) {
            View localView = this.activity.getCurrentFocus();
            if (localView != null) {
                InputManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final Object tag = v.getTag();
        // Only views tagged with an ItemModel react, and show tags every item button.
        if (tag instanceof ItemModel) {
            final ItemModel ItemModel = (ItemModel) tag;
            // Cancel closes the sheet without calling the listener.
            if (ItemType.Cancel == ItemModel.type) {
                dismiss();
                return;
            }
            if (listener != null) {
                // The listener runs before dismiss starts the exit animation.
                listener.onItemClick2(v.getId(), ItemModel);
            }
            dismiss();
        }
    }
}
