/*
 * Formats counts for display: below 10000 the number is shown as is, otherwise it is shown in 万 or
 * 亿 with one decimal rounded half up, so 12345 gives "1.2万" and 20000 gives "2万".
 */
package com.galnelio.createmusic.ext

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

fun Long.formatCount(): String {
    if (this < 10000) {
        return this.toString()
    }

    val unit = if (this >= 100000000) "亿" else "万"
    val base = if (this >= 100000000) 100000000L else 10000L

    val decimal = BigDecimal(this)
        .divide(BigDecimal(base), 1, RoundingMode.HALF_UP)
        .let {
            // 如果是0则返回0（而不是0E-1）
            if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros()
        }

    return "${decimal.toPlainString()}$unit"
}
