/*
 * Collects view helpers: screen size, dp and sp conversion, text measuring for drawing, soft
 * keyboard show and hide, a global click throttle and guarded dialog dismissal. Conversions
 * without a Context use the resources of CTMApplication.instance, so they need the application set
 * up first. Many public methods are only other names that forward to these helpers.
 */
package com.galnelio.createmusic.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galnelio.createmusic.CTMApplication;

public class UiUtil {
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * dp转像素
     *
     * @param dp 要转换的dp值
     * @return 转换后的像素值
     */
    public static float dpToPx(int dp) {
        // Scales by screen density, e.g. 6 dp is 18.0 px at density 3.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, CTMApplication.instance.getResources().getDisplayMetrics());
    }

    /**
     * sp转像素
     *
     * @param sp 要转换的 sp 值
     * @return 转换后的像素值
     */
    public static float spToPx(int sp) {
        // Sp also follows the user's font size setting, e.g. 14 sp at density 2.0 with font scale
        // 1.15 gives 32.2 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, CTMApplication.instance.getResources().getDisplayMetrics());
    }
    /**
     * dp转像素
     *
     * @param dp 要转换的dp值
     * @return 转换后的像素值
     */
    public static float dp(int dp) {
        return dpToPx(dp);
    }

    public static void hideKeyboard(View view, Context context) {
        hideSoftInput(view, context);
    }

    public static void hideKeyboard(android.app.Activity activity) {
        View focus = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so a window token is still
        // available for hiding.
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView(), activity);
    }

    public static float dp2px(int dp) {
        return dpToPx(dp);
    }

    public static float dpToPx(Context context, int dp) {
        return dpToPxWithContext(context, dp);
    }

    public static float dpToPxWithContext(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * sp转像素
     *
     * @param sp 要转换的 sp 值
     * @return 转换后的像素值
     */
    public static float spToPxWithContext(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * 在 Paint 画笔中以绘制的形式计算字体的绘制坐标偏移数值值
     *
     * @param fontPainPaint 字体的画笔
     * @return Y 轴坐标所需要的偏移量
     */
    public static float getTextBaselineOffset(Paint fontPainPaint) {
        Paint.FontMetrics fontMetrics = fontPainPaint.getFontMetrics();
        // With top -30 and bottom 8 the offset is (38 / 2) - 8 = 11; adding it to a vertical
        // centre line gives the baseline that centres the text on that line.
        return ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom;
    }

    /**
     * 测量字符串绘制后的宽和高度
     *
     * @param paint Paint对象
     * @param text  字符串
     * @return 返回测量后的大小对象
     */
    public static Rect measureText(Paint paint, String text) {
        Rect rect = new Rect();
        // The bounds are relative to the baseline origin, so top is usually negative; text must be
        // non-null.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * 打开软件盘
     *
     * @param view {@link View}
     */
    public static void showSoftInput(final View view, Context context) {
        // requestFocus runs first, so the keyboard is requested only for a view that actually took
        // focus.
        if (view.requestFocus() && context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭软件盘
     *
     * @param view {@link View}
     */
    public static void hideSoftInput(final View view, Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding goes through the view's window token, so view must be non-null; a view not
            // attached to a window has a null token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Shared by every caller of isFastDoubleClick, so a click in one place throttles clicks
     * everywhere.
     */
    public static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click under 1500 ms after the last accepted one is rejected and does not move
        // lastClickTime, e.g. accept at 10000, reject at 11000, accept at 11600. A zero or
        // negative gap, as after a clock set back, counts as a new accepted click.
        if (0 < timeD && timeD < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void dismissDialogSafely(Activity activity, Dialog progressDialog) {
        try {
            // Does nothing for a finishing activity, dismisses only a dialog that is showing, and
            // swallows any exception thrown by the checks or the dismissal.
            if (activity.isFinishing()) {
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    // The helpers above under the other names the callers use.
    public static float dip2px(Context context, int dp) {
        return dpToPxWithContext(context, dp);
    }

    public static float sp2px(Context context, int sp) {
        return spToPxWithContext(context, sp);
    }

    public static float getBaselineOffset(Paint paint) {
        return getTextBaselineOffset(paint);
    }

    public static void showSoftInput2(View view, Context context) {
        showSoftInput(view, context);
    }

    public static void hideSoftKeyboard(View view, Context context) {
        hideSoftInput(view, context);
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    public static void dismissDialog(Activity activity, Dialog dialog) {
        dismissDialogSafely(activity, dialog);
    }
}
