/*
 * Forwards activity starts with one String extra to StartAndInflateHelper, which builds and
 * launches the intent.
 */
package androidx.constraintlayout.core.parser

import android.content.Context

/**
 * Starts an activity with one String extra.
 */
object ActivityStarter {
    @JvmStatic
    fun startWithExtra(context: Context, cls: Class<*>, key: String, value: String?) {
        StartAndInflateHelper.startWithExtra(context, cls, key, value)
    }
}
