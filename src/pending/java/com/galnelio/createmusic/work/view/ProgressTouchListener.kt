package com.galnelio.createmusic.work.view

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener for MyWorkDetailPlaybackProgressView.
 * Forwards touches to the seek bar.
 */
class ProgressTouchListener(
    val progressView: MyWorkDetailPlaybackProgressView
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A disabled view returns false, so the touch is not consumed and the seek bar gets
        // nothing.
        if (!progressView.isEnabled) {
            return false
        }

        // Create a copy of the event for forwarding to seek bar
        val forwardEvent = MotionEvent.obtain(event)
        
        // Adjust x coordinate relative to seek bar position
        val seekBarX = event.x - progressView.binding.seekBar.left
        // Set y to middle of seek bar height
        val seekBarY = progressView.binding.seekBar.height / 2f
        
        // Fixing y at the middle of the seek bar keeps a drag on it even when the finger is above
        // or below.
        forwardEvent.setLocation(seekBarX, seekBarY)
        
        val result = progressView.binding.seekBar.dispatchTouchEvent(forwardEvent)
        // Recycled only after dispatch returns, since the seek bar reads the event during the
        // call.
        forwardEvent.recycle()
        
        return result
    }
}
