/*
 * Shows a row of share targets and turns a tap on any of the six rows into the matching Action for
 * one optional listener. Nothing here performs sharing; the listener decides what each target
 * does. Clearing the listener with null makes every tap a no-op.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewWorkDetailMoreShareBinding

class WorkDetailMoreShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Action {
        CHAT,
        WECHAT,
        MOMENTS,
        QQ,
        QQ_ZONE,
        DOUYIN
    }

    private var actionClickListener: ((Action) -> Unit)? = null

    init {
        // Inflate the layout manually
        val view = LayoutInflater.from(context).inflate(R.layout.view_work_detail_more_share, this, false)
        addView(view)

        // Binding requires a LinearLayout root. It stays local since the rows are wired once and
        // never updated.
        val binding = ViewWorkDetailMoreShareBinding.bind(view as LinearLayout)
        binding.llChat.setOnClickListener { actionClickListener?.invoke(Action.CHAT) }
        binding.llWechat.setOnClickListener { actionClickListener?.invoke(Action.WECHAT) }
        binding.llMoments.setOnClickListener { actionClickListener?.invoke(Action.MOMENTS) }
        binding.llQq.setOnClickListener { actionClickListener?.invoke(Action.QQ) }
        binding.llQqZone.setOnClickListener { actionClickListener?.invoke(Action.QQ_ZONE) }
        binding.llDouyin.setOnClickListener { actionClickListener?.invoke(Action.DOUYIN) }
    }

    /**
     * Replaces any earlier listener; only the latest one receives taps.
     */
    fun setOnActionClickListener(listener: ((Action) -> Unit)?) {
        actionClickListener = listener
    }
}
