/*
 * Holds one hot joke topic as an immutable value: its title, text, header, colour strings for the
 * background, text and cells, and its popularity counts.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments; colour strings are
 * stored as given, without parsing or checks.
 */
data class HotJokeModel(val id: String = "",
                        val topicId: String = "",
                        val title: String = "",
                        val textWithNewLine: String = "",
                        val header: String = "",
                        val backgroundTopColor: String = "",
                        val backgroundBottomColor: String = "",
                        val textColor: String = "",
                        val textBgColor: String = "",
                        val cellColor: String = "",
                        val cellBgLeftColor: String = "",
                        val cellBgRightColor: String = "",
                        val hotValue: Long = 0,
                        val userCount: Int = 0,
                        val workCount: Int = 0): Serializable
