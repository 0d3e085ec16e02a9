package com.galnelio.createmusic.utils.ext

/**
 * Process-wide click state shared by every caller.
 */
object ViewClickSafe {
    /** 上次点击的时间 */
    var lastClickTime = 0L

    /** 点击次数 */
    var clickCount = 0

    /** hashCode of the view clicked last */
    var lastClickHash = 0

}
