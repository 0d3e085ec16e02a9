/*
 * A null context returns null without calling findActivity; otherwise the result of findActivity
 * is returned as is.
 */
package com.galnelio.createmusic.utils

import android.app.Activity
import android.content.Context
import com.galnelio.createmusic.utils.ext.findActivity

/** The activity behind a context, or null. */
object ActivityUtils {
    @JvmStatic
    fun getActivity(context: Context?): Activity? = context?.findActivity()
}
