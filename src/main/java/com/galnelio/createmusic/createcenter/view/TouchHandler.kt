/*
 * Lets AiMusicLiveReviewView be dragged within its parent's padded area, leaving touches that
 * start on bodyView to default handling. State lives on the view itself (dragStart*, dragOrigin*,
 * isDragging, tempRect), so DOWN must set it before MOVE reads it. A move beyond touchSlop turns
 * the gesture into a drag. UP then either snaps the view to an edge or performs a click.
 */
package com.galnelio.createmusic.createcenter.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs

class TouchHandler(val view: AiMusicLiveReviewView) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // bodyView's hit rect is in this view's coordinates, which is the space of event.x and
            // event.y.
            view.binding.bodyView.getHitRect(view.tempRect)
            if (view.tempRect.contains(event.x.toInt(), event.y.toInt())) {
                // Returning false on DOWN inside the body hands the whole gesture to default
                // handling, so the body's own clicks work.
                return false
            }
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Cancelling running animations stops a snap in progress from fighting the new
                // drag position.
                view.animate().cancel()
                view.binding.bodyView.animate().cancel()
                // Raw screen coordinates are used because view.x changes while dragging, which
                // would shift any view-relative coordinates.
                view.dragStartX = event.rawX
                view.dragStartY = event.rawY
                view.dragOriginX = view.x
                view.dragOriginY = view.y
                view.isDragging = false
                // Stops a scrolling parent from taking over the gesture once touching starts.
                view.parent.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx: Float = event.rawX - view.dragStartX
                val dy: Float = event.rawY - view.dragStartY
                // Example: touchSlop 16, dx 10, dy 20 starts a drag. Once set, isDragging stays
                // true until UP or CANCEL.
                if (!view.isDragging && (abs(dx) > view.touchSlop || abs(dy) > view.touchSlop)) {
                    view.isDragging = true
                }
                if (view.isDragging) {
                    val newX: Float = view.dragOriginX + dx
                    val newY: Float = view.dragOriginY + dy
                    // If the parent is not a ViewGroup, the move is consumed without moving the
                    // view.
                    val parent: ViewGroup = view.parent as? ViewGroup ?: return true
                    val minX: Float = parent.paddingLeft.toFloat()
                    // If the view is wider than the padded area, maxX would fall below minX and
                    // coerceIn would throw. Example: width 300, padding 10 each side, view 320
                    // gives −30, raised to 10.
                    val maxX: Float = (parent.width - parent.paddingRight - view.width).toFloat()
                        .coerceAtLeast(minX)
                    val minY: Float = parent.paddingTop.toFloat()
                    val maxY: Float = (parent.height - parent.paddingBottom - view.height).toFloat()
                        .coerceAtLeast(minY)
                    view.x = newX.coerceIn(minX, maxX)
                    view.y = newY.coerceIn(minY, maxY)
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
                if (view.isDragging) {
                    view.snapToEdge()
                } else {
                    // A tap without a drag becomes performClick, so click listeners and
                    // accessibility still fire.
                    view.performClick()
                }
                view.isDragging = false
                return true
            }

            // A cancelled gesture never clicks, but a drag in progress still snaps.
            MotionEvent.ACTION_CANCEL -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
                if (view.isDragging) {
                    view.snapToEdge()
                }
                view.isDragging = false
                return true
            }
            else -> return false
        }
    }
}
