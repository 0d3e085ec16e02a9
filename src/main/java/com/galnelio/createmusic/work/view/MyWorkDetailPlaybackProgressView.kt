/*
 * A media progress strip that maps a position between 0 and duration onto a SeekBar scaled to
 * 0..10000 and shows the current and total time as mm:ss. Outside code pushes position and
 * duration through updateProgress. While the user drags, those pushes only store the duration and
 * leave the bar alone. Drag start, movement and release are reported through three optional
 * callbacks, which receive the computed position, the raw progress and the max. Touches anywhere
 * on the root layout are forwarded to the SeekBar, so the whole strip works as a drag area.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.galnelio.createmusic.databinding.ViewMyWorkDetailPlaybackProgressBinding
import com.galnelio.createmusic.utils.DateUtils

class MyWorkDetailPlaybackProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val INITIAL_POSITION = 0
    }

    val binding = ViewMyWorkDetailPlaybackProgressBinding.inflate(
        LayoutInflater.from(context), this, false
    )
    /**
     * Last duration given to updateProgress, never negative. It is used to turn bar progress back
     * into a position.
     */
    private var duration = INITIAL_POSITION.toLong()

    //滑动监听的回调代码块
    private var seekChangedListener: ((Long, Int, Int) -> Unit)? = null //滑动中
    private var seekFinishedListener: ((Long, Int, Int) -> Unit)? = null //滑动完成
    private var seekStartListener: (() -> Unit)? = null //开始滑动

    private var tracking = false  //是否在滑动SeekBar

    /** True while the user drags the seek bar. */
    val isTracking: Boolean get() = tracking

    init {
        addView(binding.root)
        // Fixed resolution for the bar. For example, progress 5000 with a duration of 200000 maps
        // back to position 100000.
        binding.seekBar.max = 10000
        //把父控件的touch事件交给SeekBar处理
        binding.root.setOnTouchListener(ProgressTouchListener())
        //设置seekBar监听
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{

            //移动时的回调 progress会随着移动而改变
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                //如果是人为的，比如手动滑动
                if (fromUser) {
                    //根据进度换算出当前位置
                    val current = duration * progress / (seekBar.max.coerceAtLeast(1))
                    //更新显示的时间
                    updateTimeText(current,duration)
                    //回调滑动中的监听
                    seekChangedListener?.invoke(current,progress,seekBar.max)
                }
            }

            //开始滑动调用的方法
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
                // Keeps parents such as scrolling containers from taking over the drag until the
                // finger is released.
                parent?.requestDisallowInterceptTouchEvent(true)
                seekStartListener?.invoke()
            }

            //结束滑动调用的方法
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                val current = duration * progress /(seekBar.max.coerceAtLeast(1))
                updateTimeText(current,duration)
                seekFinishedListener?.invoke(current,seekBar.progress,seekBar.max)
                // Cleared only after the finished callback runs, so that callback still sees
                // isTracking as true.
                tracking = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }

        })
        // Starts with an empty bar and zero times until real values arrive.
        updateProgress(0, 0)
    }

    /**
     * 更新显示时间控件的方法
     */
    private fun updateTimeText(position: Long, duration: Long) {
        binding.tvCurrentTime.text = DateUtils.formatDuration(position, "mm:ss")
        binding.tvTotalTime.text = DateUtils.formatDuration(duration, "mm:ss")
    }

    /**
     * 设置有关时间进度滑动的具体逻辑 用哪种方式实现交给外部去处理
     */
    fun setOnSeekChangedListener(listener: ((Long, Int, Int) -> Unit)?) {
        this.seekChangedListener = listener
    }

    fun setOnSeekFinishedListener(listener: ((Long, Int, Int) -> Unit)?) {
        this.seekFinishedListener = listener
    }

    fun setOnSeekStartListener(listener: (() -> Unit)?) {
        this.seekStartListener = listener
    }

    fun updateProgress(position: Long, duration: Long) {
        //持续时间的值大于0否则是0
        val newDuration = duration.coerceAtLeast(0)
        //coerceIn:返回此值（如果它在其值范围内）或[最小]范围之一（如果此值小于[minimumValue]）或[最大值]（如果此值大于[最大值]）。
        val newPosition = position.coerceIn(0, newDuration)
        this.duration = newDuration
        // Position updates during a drag are dropped so the thumb does not jump away from the
        // finger. The new duration is still stored.
        if (tracking) {
            return
        }
        binding.seekBar.progress = if (newDuration > 0){
            (binding.seekBar.max * newPosition / newDuration).toInt()
        }else{
            0
        }
        updateTimeText(newPosition,newDuration)
    }

    /**
     * 把整个布局的touch事件转交给SeekBar 扩大拖动区域
     */
    private inner class ProgressTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val seekBar = binding.seekBar
            val hitRect = Rect()
            seekBar.getHitRect(hitRect)
            //横坐标换算到SeekBar上，纵坐标固定在SeekBar中间
            val seekEvent = MotionEvent.obtain(event)
            // The x value is shifted by the bar's left edge into bar coordinates. The y value is
            // pinned to the bar's middle, so a touch above or below it still counts.
            seekEvent.setLocation(event.x - hitRect.left, hitRect.height() / 2f)
            val handled = seekBar.onTouchEvent(seekEvent)
            // The copy comes from the event pool and must be returned to it. The original event is
            // left unchanged.
            seekEvent.recycle()
            return handled
        }
    }
}
