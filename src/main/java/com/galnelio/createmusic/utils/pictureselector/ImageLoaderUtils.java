/*
 * Decides whether a Context may still be used to load images by finding the Activity behind it,
 * either directly or one ContextWrapper level down, and checking whether that Activity is
 * finishing or destroyed.
 */
package com.galnelio.createmusic.utils.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * 判断Context是否可用于加载图片。
     *
     * @param context 要检查的Context
     * @return Context所属的Activity已销毁或正在结束时为false，否则为true
     */
    public static boolean isContextActive(Context context) {
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            // Only one wrapper level is unwrapped, so a wrapper around another wrapper around an
            // Activity falls through and yields true.
            if (wrapper.getBaseContext() instanceof Activity) {
                return !isActivityDestroyed((Activity) wrapper.getBaseContext());
            }
        }
        // Reached for Application and other non-Activity contexts, and also for null, which fails
        // both instanceof tests.
        return true;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

}
