/*
 * Holds an optional MV mode and maps it to a label; mode 1 and null are special-cased.
 */
package com.galnelio.createmusic.order.model

import java.io.Serializable

data class OrderDigitalMvDetailModel(
    val mode: Int? = null,
) : Serializable {
    fun modeText(): String {
        return when (mode) {
            1 -> "横屏"
            // An unset mode yields an empty label, and any other number falls through to the
            // second label.
            null -> ""
            else -> "竖屏"
        }
    }
}
