/*
 * A bottom bar for payment that shows an optional price. When the price is null, the price text is
 * hidden.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCommonWechatPayBottomBinding

class CommonWechatPayBottomView constructor(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    var binding: ViewCommonWechatPayBottomBinding

    init {
        val view = inflate(context, R.layout.view_common_wechat_pay_bottom, this)
        binding = ViewCommonWechatPayBottomBinding.bind(view)
    }

    /**
     * For example, 30 is shown as "￥30元". Null hides the text with GONE, so the view takes no
     * space in the layout.
     */
    fun setData(price: Int?) {
        if (price == null) {
            binding.textContentPrice.visibility = View.GONE
        } else {
            binding.textContentPrice.visibility = View.VISIBLE
            binding.textContentPrice.text = "￥" + price + "元"
        }
    }

}
