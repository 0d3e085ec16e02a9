/*
 * Holds one role's level, experience and level thresholds, with role code constants and a lookup
 * from a role code to a display color int.
 */
package com.galnelio.createmusic.basemodel

import android.graphics.Color
import java.io.Serializable

class LevelModel(
    var role: Int,
    val level: Int,
    var isMajor: Int,
    var isShown: Int,
    val experience: Int,
    val currentLevelExp: Int,
    val nextLevelExp: Int
) : Serializable {

    companion object {

        const val SINGER = 1
        const val LYRIC = 2
        const val SONG = 3
        const val ACCOMPANY = 4
        const val AI = 5

        /**
         * Codes outside 1 to 5, such as 0 or 9, fall to the else branch, so they get the same ARGB
         * int as ACCOMPANY.
         */
        fun getRoleColor(role: Int): Int {
            return when (role) {
                SINGER -> Color.parseColor("#3e218c")
                LYRIC -> Color.parseColor("#7c2520")
                SONG -> Color.parseColor("#10379E")
                ACCOMPANY -> Color.parseColor("#0D4D5B")
                AI -> Color.parseColor("#103D0E")
                else -> Color.parseColor("#0D4D5B")
            }
        }
    }
}
