/*
 * Resolves the Activity behind a Context and tests whether an Activity is still usable. The
 * remaining functions are aliases of these two.
 */
package com.galnelio.createmusic.utils.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a context belongs to, unwrapping ContextWrappers; null if none. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    // The loop stops at the first context that is not a ContextWrapper, such as an application's
    // base context, and then returns null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
/**
 * This plain function and the Context extension above compile to the same JVM signature, so it
 * needs another JVM name.
 */
@JvmName("findActivityOf")
fun findActivity(context: Context): Activity? = context.findActivity()
fun getActivity(context: Context): Activity? = context.findActivity()
fun Context.toActivity(): Activity? = findActivity()

/** Neither finishing nor destroyed. */
fun isActivityValid(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
/**
 * Aliases of isActivityValid; null counts as not alive.
 */
fun isActivityAlive(activity: Activity?): Boolean = isActivityValid(activity)
fun isAlive(activity: Activity?): Boolean = isActivityValid(activity)

/** The context's activity is neither finishing nor destroyed. */
fun Context.isActivityAlive(): Boolean = isActivityValid(findActivity())
