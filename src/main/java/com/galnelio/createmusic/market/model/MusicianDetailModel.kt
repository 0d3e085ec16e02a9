/*
 * Holds a musician entry's platform as a Serializable Int code, with the four known codes, 0 to 3,
 * in the companion.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class MusicianDetailModel(val platform: Int): Serializable {
    companion object{
        //平台（0:腾讯;1:网易;2:抖音;3:网易AI）
        const val PLATFORM_TENGXUN = 0
        const val PLATFORM_WANGYI = 1
        const val PLATFORM_DOUYIN = 2
        const val PLATFORM_WANGYI_AI = 3


    }
}
