/*
 * Bottom bar for the lyric-scroll recording screen that turns taps on two buttons into writes on a
 * shared RecordingLyricScrollViewModel, then redraws the buttons from its LiveData. The left
 * button moves the progress value between 1 and 2. The progress observer relabels that button and
 * picks the right button's status from where currentIndex sits in the lyric sentences. The right
 * button either requests the next line or switches looping on, and its enabled state follows
 * isUserScrolling and, in status 0, progress. The host context must be both a ViewModelStoreOwner
 * and a LifecycleOwner, because the constructor casts it to each.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewEditLyricScrollBottomBinding
import com.galnelio.createmusic.work.viewmodel.RecordingLyricScrollViewModel

class RecordingLyricScrollBottomView : LinearLayout {

    private val binding: ViewEditLyricScrollBottomBinding
    private val viewModel: RecordingLyricScrollViewModel

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(context, R.layout.view_edit_lyric_scroll_bottom, this)
        binding = ViewEditLyricScrollBottomBinding.bind(view)

        // The view model comes from the hosting context's store, so every view that fetches this
        // class from the same context shares one instance and its state.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(
            RecordingLyricScrollViewModel::class.java
        )

        // Click listeners are skipped in the layout preview, but the observers below are still
        // registered.
        if (!isInEditMode) {
            binding.buttonRight.setOnClickListener {
                val value = viewModel.isLoopEnabled.value
                // The first tap only turns looping on, and the isLoopEnabled observer then
                // switches to status 1. Once looping is on, each later tap asks for the next line.
                if (value != null && value == true) {
                    viewModel.sendNext()
                } else {
                    viewModel.isLoopEnabled.value = true
                }
            }
            binding.buttonLeft.setOnClickListener {
                // The transitions are null to 1, 0 to 2, 1 to 2 and 2 to 1. Any other value leaves
                // progress unchanged.
                when (viewModel.progress.value) {
                    null -> {
                        viewModel.progress.value = 1
                    }
                    0 -> {
                        viewModel.progress.value = 2
                    }
                    1 -> {
                        viewModel.progress.value = 2
                    }
                    2 -> {
                        viewModel.progress.value = 1
                    }
                }
            }
        }

        // 编辑状态改变
        viewModel.progress.observe(context as LifecycleOwner) { newValue ->
            when (newValue) {
                0 ->{
                    binding.buttonLeft.setText("开始编辑")
                }
                2 -> {
                    binding.buttonLeft.setText("重新编辑")
                }
                1 -> {
                    binding.buttonLeft.setText("结束编辑")
                }
            }

            viewModel.workProject?.let {
                // For example, with 5 sentences, indices 0 to 3 give the default status and index
                // 4, the last one, gives status 1.
                if (viewModel.currentIndex < it.lyric.sentences.size - 1) setButtonRightStatus(DEFAULT_STATUS) else setButtonRightStatus(1)
            }
        }
        viewModel.isUserScrolling.observe(context as LifecycleOwner) { value ->
            value
                ?.let { setButtonRightEnable(it) }
        }

        viewModel.isLoopEnabled.observe(context as LifecycleOwner) { isFinished ->
           if (isFinished) {
               setButtonRightStatus(1)
           } else {
               setButtonRightStatus(DEFAULT_STATUS)
           }
        }
    }

    /**
     * Status 0 shows the line-done label with a leading icon, and status 1 shows the finish label
     * with no icon. Any other value changes nothing.
     */
    private fun setButtonRightStatus(newStatus: Int) {

        when (newStatus) {
            0 -> {
                binding.buttonRight.setText("这句唱完了")
                val ic = ContextCompat.getDrawable(context, R.drawable.ic_edit_lyric_scroll_status)?.apply {
                    // Compound drawables set this way need bounds to be drawn, so the bounds are
                    // set to the drawable's minimum size.
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                binding.buttonRight.textView.setCompoundDrawables(
                    ic, null, null, null
                )
                (viewModel.progress.value
                    .let { if (it != 1) setButtonRightEnable(false) else setButtonRightEnable(true) })
            }
            1 -> {
                binding.buttonRight.setText("完成")
                binding.buttonRight.textView.setCompoundDrawables(
                    null, null, null, null
                )
                (viewModel.isUserScrolling.value
                    ?.let { setButtonRightEnable(it) })
            }
        }
    }


    private fun setButtonRightEnable(enable: Boolean) {
        binding.buttonRight.isEnabled = enable
        // A disabled button is also dimmed to half opacity.
        binding.buttonRight.alpha = if (enable) 1.0f else 0.5f
    }

    companion object {
        const val DEFAULT_STATUS = 0
    }
}
