/*
 * Shows a fixed informational dialog with a transparent window and a 0.7 dim behind it, closed by
 * its tvKnow button. The size is set in onStart: a capped width, and a height taken from measuring
 * the content.
 */
package com.galnelio.createmusic.personal.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.DialogEarningsCalculationBinding
import com.galnelio.createmusic.utils.ext.dpToPx
import kotlin.math.min

class EarningsCalculationDialog(
    context: Context
) : AppCompatDialog(context) {
    private val binding: DialogEarningsCalculationBinding

    init {
        val rootView = layoutInflater.inflate(R.layout.dialog_earnings_calculation, null, false)
        binding = DialogEarningsCalculationBinding.bind(rootView)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.7f)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setContentView(binding.root)

        binding.tvKnow.setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    override fun onStart() {
        super.onStart()
        // Width is 295dp, shrunk to leave 48dp of screen margin. On a 640px-wide screen at density
        // 2: min(590, 640 - 96) = 544px.
        val width = min(dpToPx(295), context.resources.displayMetrics.widthPixels - dpToPx(48))
        // The root is measured at that exact width and at most 85% of screen height (2000px →
        // 1700px cap), and the window height then matches the measured content.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec((context.resources.displayMetrics.heightPixels * 0.85f).toInt(), View.MeasureSpec.AT_MOST)
        )

        window?.apply {
            setLayout(width, binding.root.measuredHeight)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
