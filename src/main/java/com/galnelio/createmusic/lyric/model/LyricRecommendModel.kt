/*
 * A lyric plus its recommendation text; serializing it needs LyricModel to be serializable too.
 */
package com.galnelio.createmusic.lyric.model

import com.galnelio.createmusic.basemodel.LyricModel
import java.io.Serializable

class LyricRecommendModel(
    val lyric: LyricModel,
    val recommend: String
): Serializable
