package com.galnelio.createmusic.work.view

/**
 * Services offered on the work detail page; each is dispatched by
 * WorkDetailServiceActions.performService. value is the label reported on a tap.
 */
enum class WorkDetailService(val value: String) {
    PUBLISH("发行"),
    LICENSE("授权"),
    COPYRIGHT("版权登记"),
    PROMOTE("推广"),
    MUSIC_SCORE("曲谱"),
    ACCOMPANY("伴奏"),
    ORIGINAL("转原创"),
    ENHANCEMENT("MV"),
    VOICE_CLONE("声音克隆"),
    REPAIR("听音修复")
}
