/*
 * Extension and top-level helpers for views: debounced and double clicks, visibility, enabled
 * state, size and padding, posted work, layout and keyboard callbacks, text changes and Glide
 * loading. Every single-click name goes through onClick. Its debounce uses one timestamp shared by
 * all views, so a click accepted on one view blocks clicks on every other view for 500 ms.
 * Functions carrying a @JvmName would clash on the JVM with an extension of the same name.
 */
package com.galnelio.createmusic.utils.ext

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import com.bumptech.glide.Glide

/** Clicks closer than this to the previous accepted one are dropped. */
private const val CLICK_INTERVAL = 500L

/**
 * Accepts a click unless one was accepted within [CLICK_INTERVAL] (shared by every view); as in
 * UiUtil.isFastDoubleClick, a clock that moved backwards counts as a new click.
 */
private fun acceptClick(): Boolean {
    val now = System.currentTimeMillis()
    // A gap of 1 to 499 ms is rejected. With last 1000, now 1300 gives 300 and is dropped; now
    // 1600 gives 600 and is accepted.
    if (now - ViewClickSafe.lastClickTime in 1 until CLICK_INTERVAL) return false
    // Rejected clicks leave the timestamp alone, so the window is always measured from the last
    // accepted click.
    ViewClickSafe.lastClickTime = now
    return true
}

// Debounced click listeners, under the names the callers use.
fun View.onClick(action: (View) -> Unit) = setOnClickListener { if (acceptClick()) action(it) }
/**
 * Aliases of onClick, all sharing its debounce.
 */
fun View.setOnClick(action: (View) -> Unit) = onClick(action)
fun View.click(action: (View) -> Unit) = onClick(action)
fun View.clickDelay(action: (View) -> Unit) = onClick(action)
fun View.singleClick(action: (View) -> Unit) = onClick(action)
fun View.setOnSingleClick(action: (View) -> Unit) = onClick(action)
fun View.setOnSafeClick(action: (View) -> Unit) = onClick(action)
fun View.onSafeClick(action: (View) -> Unit) = onClick(action)
fun View.setOnSafeClickListener(action: (View) -> Unit) = onClick(action)
fun View.setOnClickListenerSafe(action: (View) -> Unit) = onClick(action)
fun View.setOnDebouncedClickListener(action: (View) -> Unit) = onClick(action)
fun View.setThrottledClick(action: (View) -> Unit) = onClick(action)
fun View.setTrackedClick(action: (View) -> Unit) = onClick(action)
fun View.setClickListener(action: (View) -> Unit) = onClick(action)
/**
 * These variants take no view and ignore the action's return value.
 */
fun View.onSingleClick(action: () -> Any?) = onClick { action() }
fun View.setSafeClickListener(action: () -> Any?) = onClick { action() }
fun View.setClickAction(action: () -> Any?) = onClick { action() }
fun View.bindClick(action: () -> Any?) = onClick { action() }
fun View.bindViewListener(action: () -> Any?) = onClick { action() }

/** Two clicks within 300 ms. */
fun View.onDoubleClick(action: (View) -> Unit) {
    // Kept per view inside this listener, unlike the shared single-click timestamp.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Starting from 0, the first click never fires. At 1000, last becomes 1000; at 1200, the
        // 200 ms gap fires the action.
        if (now - last < 300L) {
            // Reset so a third quick click starts a new pair instead of firing again.
            last = 0L
            action(it)
        } else {
            last = now
        }
    }
}

/** A click on the view itself (not on a child that handles it). */
fun View.setOnBlankClickListener(action: (View) -> Unit) = setOnClickListener { action(it) }

/** Each child's click reports the child's index. */
fun ViewGroup.setOnChildClickListener(listener: (Any?) -> Unit) {
    for (i in 0 until childCount) {
        // Only children present now get a listener, each replacing any listener it had; i is
        // captured per child.
        getChildAt(i).setOnClickListener { listener(i) }
    }
}

// Visibility.
fun View.show() { visibility = View.VISIBLE }
fun View.visible() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.gone() { visibility = View.GONE }
/**
 * false means GONE, not INVISIBLE, so the view stops taking space.
 */
fun View.setVisible(visible: Boolean) { visibility = if (visible) View.VISIBLE else View.GONE }
fun View.setViewVisible(visible: Boolean) = setVisible(visible)
/**
 * Needed because this function and View.gone() compile to the same JVM signature.
 */
@JvmName("goneView")
fun gone(view: View) = view.gone()
fun hideView(view: View) = view.gone()
fun showView(view: View) = view.show()

/** Enabled and full alpha, or disabled and half alpha. */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    // setEnabledState(false) dims the view to 0.5 alpha, and a disabled view no longer handles
    // clicks.
    alpha = if (enabled) 1f else 0.5f
}
fun setAvailable(view: View, enabled: Boolean) = view.setEnabledState(enabled)

// Size in pixels.
fun View.setSize(width: Int, height: Int) {
    // Reassigning the params makes the view lay out again. The view must already have params, as
    // it does once added to a parent.
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}
fun View.setHeight(height: Int) {
    layoutParams = layoutParams.apply { this.height = height }
}
fun View.setWidth(width: Int) {
    layoutParams = layoutParams.apply { this.width = width }
}
fun View.setHeightPx(height: Int) = setHeight(height)
fun View.setWidthPx(width: Int) = setWidth(width)
fun View.setViewHeight(height: Int) = setHeight(height)
fun setViewHeight(height: Int, view: View) = view.setHeight(height)
/**
 * Same JVM signature as the View.setViewHeight extension, hence the different JVM name.
 */
@JvmName("setHeightOf")
fun setViewHeight(view: View, height: Int) = view.setHeight(height)
fun updateHeight(height: Int, view: View) = view.setHeight(height)
/**
 * Keeps the left, right and bottom padding as they are.
 */
fun View.setTopPadding(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

// Timing and layout.
fun View.runDelayed(action: Runnable, delayMillis: Long) { postDelayed(action, delayMillis) }
fun View.postDelayedAction(action: Runnable, delayMillis: Long) { postDelayed(action, delayMillis) }
fun postDelayed(view: View, action: Runnable, delayMillis: Long) { view.postDelayed(action, delayMillis) }

/** Posts only while the view is attached. */
fun View.postSafely(action: Runnable) {
    // A detached view drops the action rather than queuing it.
    if (isAttachedToWindow) post(action)
}

/** Runs once the view is laid out (at once if it already is). */
fun <T : View> T.postOnLayout(action: (T) -> Unit) = doOnLayout { @Suppress("UNCHECKED_CAST") action(it as T) }
fun <T : View> T.afterLayout(action: (T) -> Unit) = postOnLayout(action)

/** Reports the height of the soft keyboard over this view's window (0 when hidden) on each change. */
fun View.addKeyboardListener(listener: (Int) -> Unit) {
    // -1 never equals a computed height, so the first layout always reports.
    var last = -1
    // Global layout fires on every layout pass, hence the comparison with last. The listener stays
    // on the tree observer and is never removed.
    viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect()
        getWindowVisibleDisplayFrame(frame)
        val navBar = ViewCompat.getRootWindowInsets(this)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        // Height from the root's bottom up to the visible frame, minus the navigation bar. Root
        // 2400, frame bottom 1500 and bar 100 give 800; frame bottom 2300 gives 0; negative
        // results clamp to 0.
        val keyboard = (rootView.height - frame.bottom - navBar).coerceAtLeast(0)
        if (keyboard != last) {
            last = keyboard
            listener(keyboard)
        }
    })
}

// Keyboard.
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}
/**
 * Same JVM signature as View.hideKeyboard(), hence the different name.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()
fun showKeyboard(view: View) {
    // Focus comes first, because the input method shows for the focused view.
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.onTextChanged(action: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    // Reports the full text after every change; null text arrives as "".
    override fun afterTextChanged(s: Editable?) = action(s?.toString().orEmpty())
})

fun ImageView.loadImage(url: String?, placeholder: Int = 0) {
    Glide.with(this).load(url).placeholder(placeholder).into(this)
}
