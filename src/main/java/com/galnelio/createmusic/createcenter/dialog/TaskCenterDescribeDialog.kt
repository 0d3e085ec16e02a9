/*
 * Explanatory dialog whose only control, the got-it text, closes it.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDialog

import com.galnelio.createmusic.databinding.DialogTaskCenterDescribeBinding

class TaskCenterDescribeDialog(context: Context) : AppCompatDialog(context) {
    private val binding: DialogTaskCenterDescribeBinding

    init {
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogTaskCenterDescribeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvGotIt.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
