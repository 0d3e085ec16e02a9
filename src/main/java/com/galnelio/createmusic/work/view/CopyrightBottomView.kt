/*
 * Inflates its price row into itself and exposes the binding; setData(99) shows "￥99元" in the
 * row's text view.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCopyrightBottomTempBinding

class CopyrightBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    var binding: ViewCopyrightBottomTempBinding =
        ViewCopyrightBottomTempBinding.bind(View.inflate(context, R.layout.view_copyright_bottom_temp, this))

    fun setData(price: Int) {
        binding.textView.text = "￥${price}元"
    }


}
