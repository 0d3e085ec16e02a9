/*
 * Holds stateless static helpers that build and launch explicit activity intents and inflate
 * adapter item layouts. One path adds a single String extra before starting the activity. The
 * checked path has newCheckedIntent do the null test and build the intent, and startChecked only
 * starts the result. Inflation takes its LayoutInflater from the parent view's context.
 */
package androidx.constraintlayout.core.parser

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The app's shared start and inflate helpers, merged into one class by the shrinker.
 */
object StartAndInflateHelper {
    /** Starts [cls] with one String extra. */
    @JvmStatic
    fun startWithExtra(context: Context, cls: Class<*>, key: String, value: String?) {
        val intent = Intent(context, cls)
        intent.putExtra(key, value)
        context.startActivity(intent)
    }

    /** Starts [cls]; [param] is the checked parameter, named [name]. */
    @JvmStatic
    fun startChecked(param: Any?, name: String, context: Context, cls: Class<*>) {
        context.startActivity(newCheckedIntent(param, name, context, cls))
    }

    /** An intent for [cls]; [param] is the checked parameter, named [name]. */
    @JvmStatic
    fun newCheckedIntent(param: Any?, name: String, context: Context, cls: Class<*>): Intent {
        // A null param throws before any intent exists, so nothing is started and the message
        // names the parameter.
        if (param == null) throw NullPointerException("Parameter specified as non-null is null: $name")
        return Intent(context, cls)
    }

    /** Inflates [layoutId] for an adapter item of [parent]. */
    @JvmStatic
    fun inflateItem(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
    }
}
