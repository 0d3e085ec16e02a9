/*
 * A bottom payment bar where the user picks a pay channel by tapping one of two layouts, and which
 * shows a formatted current price. The chosen channel is held as a string that starts as "wechat",
 * and getPayType maps it to an integer. updatePrice is a static helper that takes the view as its
 * first argument. Callers read payButton to attach the purchase action.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCommonPayBottomBinding
import com.galnelio.createmusic.weight.CTMSubmitButton
import java.math.BigDecimal
import java.math.BigInteger

// 底部支付按钮
class CommonPayBottomView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    private val binding = ViewCommonPayBottomBinding.bind(View.inflate(context, R.layout.view_common_pay_bottom, this))
    var payChannel = "wechat"
        private set

    init {
        binding.apply {
            layoutWechat.setOnClickListener { payChannel = "wechat" }
            layoutAlipay.setOnClickListener { payChannel = "alipay" }
        }
    }

    /**
     * Returns 0 only for "wechat" and 1 for any other channel value.
     */
    fun getPayType() = if (payChannel == "wechat") 0 else 1

    companion object {
        /**
         * @param price 购买的现价
         * */
        @JvmStatic
        fun updatePrice(view: CommonPayBottomView, price: Number?) {
            view.binding.run {
                if (price == null) {
                    textPrice.visibility = View.GONE
                } else {
                    textPrice.visibility = View.VISIBLE
                    // Parsing from toString keeps a Double such as 9.9 as exactly "9.9" rather
                    // than its binary expansion.
                    val bd = BigDecimal(price.toString())
                    // stripTrailingZeros plus toPlainString turns 12.50 into "￥12.5元" and 100 into
                    // "￥100元". Zero is swapped for a scale-0 zero so it always prints "0" and not
                    // "0.00".
                    textPrice.text = "￥${(if (bd.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else bd.stripTrailingZeros())
                        .toPlainString()}元"
                }
                // The original price is hidden whether or not a price is given.
                textOriginPrice.visibility = View.GONE
            }
        }
    }

    val payButton: CTMSubmitButton get() = binding.textBuy
}
