/*
 * Empty-state view for the withdrawal screen that inflates its layout and lets the caller attach a
 * click listener to its message text.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View.OnClickListener
import android.widget.FrameLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewWithdrawalEmptyBinding

/**
 * 空页面提示语
 */
class WithdrawalEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated without attaching, so it keeps its layout params, and is then added
     * by hand. The binding wraps that inflated root.
     */
    private val binding =
        ViewWithdrawalEmptyBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_withdrawal_empty, this, false).also { addView(it) })

    /**
     * Passing null clears the text's click listener.
     */
    fun setOnGoPublishClickListener(listener: OnClickListener?) {
        binding.emptyText.setOnClickListener(listener)
    }

}
