/*
 * Builder-style overlay that dims the activity's content and cuts holes over chosen views. Callers
 * add GuideItems and call show(), which posts the adding of a full-size LayerView to the content
 * frame; on attach, that view reads each item's view position, records a hole and inflates the
 * item's guide layout beside it. LayerView then takes all touches and the back key, either calling
 * item listeners with a shared Controller or removing itself. The layer field is non-null while
 * the overlay is shown or pending, which blocks a second show() and lets dismiss() act once.
 */
package com.galnelio.createmusic.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A guide overlay over the activity: a dimmed background with holes over the items' views and
 * each item's guide layout above or below its hole.
 */
class EasyGuideLayer private constructor(private val activity: Activity) {
    private val items = mutableListOf<GuideItem>()
    /**
     * show() checks this again inside its posted block, so a dismiss() before the post runs
     * cancels the add.
     */
    private var layer: LayerView? = null

    /**
     * Renamed on the JVM because the property setter and the builder setBackgroundColor below
     * would both compile to setBackgroundColor(int); the other renamed setters have the same
     * reason.
     */
    @set:JvmName("assignBackgroundColor")
    var backgroundColor: Int = 0x99000000.toInt()

    /** A tap outside every highlight dismisses the layer. */
    @set:JvmName("assignDismissOnClickOutside")
    var dismissOnClickOutside = true

    /** The back key dismisses the layer. */
    @set:JvmName("assignBackDismiss")
    var backDismiss = true

    /** With no items, show() does nothing. */
    @set:JvmName("assignDismissIfNoItems")
    var dismissIfNoItems = true

    /** A tap on a highlight without its own listener dismisses the layer. */
    var autoDismiss = true

    /** Any tap dismisses the layer (after the highlight's listener). */
    var dismissOnClick = false

    /** Kept for callers; show() always shows. */
    var autoShow = true

    /**
     * Both isCancelable and cancelable read and write dismissOnClickOutside; the accessors of
     * cancelable are renamed because isCancelable already compiles to setCancelable(boolean).
     */
    var isCancelable: Boolean
        get() = dismissOnClickOutside
        set(value) {
            dismissOnClickOutside = value
        }

    @get:JvmName("cancelableValue")
    @set:JvmName("assignCancelable")
    var cancelable: Boolean
        get() = dismissOnClickOutside
        set(value) {
            dismissOnClickOutside = value
        }

    private val controller = Controller()

    // Builder-style setters, under the names the callers use.
    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
    fun setDismissOnClickOutside(dismiss: Boolean) = apply { dismissOnClickOutside = dismiss }
    fun setOutsideDismiss(dismiss: Boolean) = setDismissOnClickOutside(dismiss)
    fun setBackDismiss(dismiss: Boolean) = apply { backDismiss = dismiss }
    fun setDismissIfNoItems(dismiss: Boolean) = apply { dismissIfNoItems = dismiss }
    fun addItem(item: GuideItem) = apply { items.add(item) }
    fun addGuideItem(item: GuideItem) = addItem(item)

    /** Adds the layer once the items' views are laid out. */
    fun show() {
        if (items.isEmpty() && dismissIfNoItems) return
        if (layer != null || activity.isFinishing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = LayerView(activity)
        layer = view
        content.post {
            if (layer === view && !activity.isFinishing) {
                content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // Focus lets dispatchKeyEvent receive the back key.
                view.requestFocus()
            }
        }
    }

    fun dismiss() {
        val view = layer ?: return
        layer = null
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Handed to the items' listeners to close the layer. */
    inner class Controller {
        fun dismiss() = this@EasyGuideLayer.dismiss()
    }

    @SuppressLint("ViewConstructor")
    private inner class LayerView(context: Context) : FrameLayout(context) {
        private val holes = mutableListOf<Pair<GuideItem, RectF>>()
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            setWillNotDraw(false)
            // A software layer gives the overlay its own bitmap, so CLEAR erases only the dim
            // colour and reveals the activity drawn beneath.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            isClickable = true
            isFocusableInTouchMode = true
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Subtracting the layer's own window position puts the rectangles in this view's
            // coordinates.
            val own = IntArray(2).also { getLocationInWindow(it) }
            for (item in items) {
                val loc = IntArray(2).also { item.view.getLocationInWindow(it) }
                // guideType pads the hole on every side and is reused as the corner radius.
                // Example: a view at window (100, 300) sized 200x50, with the layer at (0, 80) and
                // guideType 10, gives a hole from (90, 210) to (310, 280).
                val pad = item.guideType.toFloat()
                val rect = RectF(
                    loc[0] - own[0] - pad, loc[1] - own[1] - pad,
                    loc[0] - own[0] + item.view.width + pad, loc[1] - own[1] + item.view.height + pad
                )
                holes.add(item to rect)
                // item.width is passed to inflate as a layout resource id; 0 gives a hole with no
                // guide layout.
                if (item.width != 0) {
                    val guide = LayoutInflater.from(context).inflate(item.width, this, false)
                    val top = item.guideGravity() == Gravity.TOP
                    // item.height is the gap in pixels between hole and guide, above the hole for
                    // TOP and below it otherwise; x lines up with the left edge of the hole.
                    val point = Point(rect.left.toInt(), if (top) rect.top.toInt() - item.height else rect.bottom.toInt() + item.height)
                    // The listener gets the same Point that sets the margins below, so it can move
                    // the guide.
                    item.onStateListener?.invoke(point, rect, guide)
                    val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    params.leftMargin = point.x
                    if (top) {
                        params.gravity = Gravity.BOTTOM
                        // A guide above the hole is anchored by its bottom edge, so it ends at
                        // point.y whatever its height; parent height 2000 and point.y 200 give a
                        // bottom margin of 1800.
                        params.bottomMargin = (parent as View).height - point.y
                    } else {
                        params.topMargin = point.y
                    }
                    addView(guide, params)
                    item.onBindListener?.invoke(guide, controller)
                    item.layoutCallback()?.invoke(guide, point.x, point.y)
                }
            }
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(backgroundColor)
            for ((item, rect) in holes) {
                // position 1 gives an oval inside the rectangle; any other value gives a rounded
                // rectangle, square-cornered when guideType is 0.
                if (item.position == 1) {
                    canvas.drawOval(rect, clearPaint)
                } else {
                    val radius = item.guideType.toFloat()
                    canvas.drawRoundRect(rect, radius, radius, clearPaint)
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Every event is consumed and only ACTION_UP acts, so a press that moves and then
            // lifts inside a hole counts as a tap on it.
            if (event.action != MotionEvent.ACTION_UP) return true
            val hit = holes.firstOrNull { it.second.contains(event.x, event.y) }?.first
            when {
                // An item's own listener takes priority, and the layer stays unless that listener
                // calls controller.dismiss() or dismissOnClick is set.
                hit?.onClickListener != null -> hit.onClickListener?.invoke(controller)
                hit != null && autoDismiss -> dismiss()
                hit == null && dismissOnClickOutside -> dismiss()
            }
            if (dismissOnClick) dismiss()
            return true
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // Both down and up of back are consumed, so the activity never sees back while the
            // layer has focus; only up dismisses.
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP && backDismiss) dismiss()
                return true
            }
            return super.dispatchKeyEvent(event)
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): EasyGuideLayer = EasyGuideLayer(activity)

        @JvmStatic
        fun create(activity: Activity): EasyGuideLayer = EasyGuideLayer(activity)
    }
}
