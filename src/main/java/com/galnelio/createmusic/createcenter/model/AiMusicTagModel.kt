/*
 * Describes a selectable tag: display text, request value and a selection flag.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class AiMusicTagModel(
    val text: String,       // 展示文字
    val valueText: String,  // 参数
    var isSelect: Boolean
) : Serializable
