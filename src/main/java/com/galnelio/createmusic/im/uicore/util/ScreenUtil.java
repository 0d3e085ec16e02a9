/*
 * Screen sizes come from the given context's resources. dip2px uses the system density and rounds
 * to nearest; for example, 10dp at density 2.75 gives 27.5+0.5, truncated to 28.
 */
package com.galnelio.createmusic.im.uicore.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
