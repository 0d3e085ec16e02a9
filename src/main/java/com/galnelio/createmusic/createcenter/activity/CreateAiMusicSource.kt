/*
 * Creation sources, each with the topic type the simple page receives.
 */
package com.galnelio.createmusic.createcenter.activity

enum class CreateAiMusicSource(val topicType: Int) {
    HOT_NEWS(4),
    HOT_JOKE(5),
    PRESENTS(6),
}
