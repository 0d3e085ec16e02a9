/*
 * Carries one platform option with its price, status code, progress and completion details, plus a
 * mutable selection flag.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class PlatformModel(val id: String,
                    val title: String,
                    val price: Int,
                    val icon: String,
                    val status: Int,
                    val tag: String,
                    val processRate: Int,
                    val completeTime: String,
                    val message: String
): Serializable {
    /**
     * Not a constructor parameter, so every instance starts unselected until code sets it.
     */
    var isSelect: Boolean = false

    companion object{
        const val unknown = 0 //未知状态
        const val applying = 1 //已申请
        const val accepted = 2 //音乐制作中
        const val denied = 3 //已拒绝
        const val refunded = 4 //已退款

    }

}
