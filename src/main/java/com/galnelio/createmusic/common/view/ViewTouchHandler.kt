/*
 * A touch listener whose behaviour depends on type. Type 0 forwards touches on a playback progress
 * view to its seek bar, and any other type records the touch position on a SelectTextHelper. The
 * target is cast to the matching class, so a mismatched pair throws ClassCastException.
 */
package com.galnelio.createmusic.common.view

import android.view.MotionEvent
import android.view.View
import com.galnelio.createmusic.im.uichat.ui.view.message.SelectTextHelper

/**
 * @description 视图通用触摸监听
 */
class ViewTouchHandler(private val target: Any, private val type: Int) : View.OnTouchListener {

    /**
     * @param v 触摸视图
     * @param event 触摸事件
     * @return 是否消费事件
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            // 拖动进度条
            0 -> {
                // This cast also smart-casts target for the rest of the branch.
                target as CommonPlaybackProgressView
                return if (target.isEnabled) {
                    // 复制事件
                    val copiedEvent = MotionEvent.obtain(event)
                    // 计算点击位置
                    val x = event.x - target.binding.seekBar.left
                    // The copy avoids altering the original event. x is shifted into seek-bar
                    // coordinates, and y is pinned to the bar's middle so a touch at any height
                    // still lands on it.
                    copiedEvent.setLocation(x, target.binding.seekBar.height / 2f)
                    // 分发触摸事件
                    val handled = target.binding.seekBar.dispatchTouchEvent(copiedEvent)
                    // 回收
                    copiedEvent.recycle()
                    handled
                } else {
                    false
                }
            }
            // 记录触摸位置
            else -> {
                target as SelectTextHelper
                target.touchX = event.x.toInt()
                target.touchY = event.y.toInt()
            }
        }
        // The coordinate branch never consumes the event, so the view's own handling still runs.
        return false
    }
}
