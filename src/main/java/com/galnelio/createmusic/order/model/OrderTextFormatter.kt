/*
 * Turns raw order fields into display labels. An object-type code, a cost with its currency flag
 * and a numeric status code each map to text. Null or unknown input falls back to a default object
 * label, a zero cost or an empty status.
 */
package com.galnelio.createmusic.order.model

import java.math.BigDecimal
import java.util.Locale

object OrderTextFormatter {
    fun objectTypeText(objectType: String?): String {
        return when (objectType) {
            "sunoWork" -> "AI歌曲作品"
            "song" -> "曲作品"
            "lyric" -> "歌词作品"
            "accompany" -> "伴奏作品"
            else -> "歌曲作品"
        }
    }

    fun priceText(cost: Number?, currency: Int?): String {
        val safeCost = cost ?: 0
        // Only currency 0 gets the unit-suffixed form, so cost 1.50 gives "1.5音符". Null or any
        // other currency gets ¥ and two decimals, e.g. "¥1.50".
        return if (currency == 0) {
            "${safeCost.toPriceText()}音符"
        } else {
            "¥${String.format(Locale.US, "%.2f", safeCost.toFloat())}"
        }
    }

    fun statusText(showStatus: Int?): String {
        return when (showStatus) {
            1 -> "授权中"
            2 -> "已授权"
            17 -> "发行中"
            18 -> "发行完成"
            19 -> "制作中"
            20 -> "制作完成"
            21 -> "制作中"
            22 -> "制作完成"
            23 -> "已发布"
            4 -> "制作中"
            5 -> "制作完成"
            6 -> "申请中"
            7 -> "申请完成"
            8 -> "修音中"
            9 -> "修音完成"
            10 -> "修音发布"
            99 -> "已取消"
            else -> ""
        }
    }

    // Plain decimal text without trailing zeros; zero always renders as "0".
    private fun Number.toPriceText(): String {
        // Using toPlainString keeps a stripped 1000 as "1000" rather than "1E+3".
        return BigDecimal(toString())
            .let { decimal -> if (decimal.signum() == 0) BigDecimal.ZERO else decimal.stripTrailingZeros() }
            .toPlainString()
    }
}
