/*
 * Turns a count into a short display string: counts below 10000 print as plain digits, and larger
 * ones print as multiples of 10000 with a "w" suffix.
 */
package com.galnelio.createmusic.common.utils

/**
 * 公共作品格式化工具类
 * 用于格式化作品相关的数字显示
 */
object CommonWorkFormatUtils {
    
    /**
     * 格式化数量显示
     * @param count 数量数值
     * @return 格式化后的数量字符串
     */
    @JvmStatic
    fun formatCount(count: Int): String {
        return when {
            count >= 10000 -> {
                // Float division keeps the fraction, so 99999 gives 9.9999, which prints as
                // "10.0w".
                val wan = count / 10000.0f
                if (count % 10000 == 0) {
                    // 整数万，如 20000 -> "2w"
                    "${wan.toInt()}w"
                } else {
                    // 非整数万，保留一位小数，如 20321 -> "2.0w"
                    String.format("%.1fw", wan)
                }
            }
            else -> count.toString()
        }
    }
}
